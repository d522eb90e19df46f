/*
 * Background job started by MuzhiSdkAdapter.submitExtendData that uploads extended player data for
 * the muzhi channel, with time online measured from the adapter's static login timestamp. It reads
 * the adapter's static userId rather than a field of its own, so it relies on a login having set
 * that id first.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MuzhiExtendDataTask implements Runnable {

    final MuzhiSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;

    MuzhiExtendDataTask(MuzhiSdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this thread its own Looper. loop() at the end returns after the submit, as the
        // looper quits first.
        Looper.prepare();
        long onLineTimestamp = System.currentTimeMillis() - MuzhiSdkAdapter.loginTimestamp;
        // Milliseconds are cut to whole seconds by integer division, e.g. 125400 ms since login is
        // sent as the text "125".
        ApiClient.getInstance(activity).submitExtendData(MuzhiSdkAdapter.userId, extendData, onLineTimestamp / 1000 + "", "muzhi");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
