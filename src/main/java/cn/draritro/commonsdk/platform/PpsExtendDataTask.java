/*
 * Background job started by PpsSdkAdapter.submitExtendData that uploads extended player data for
 * the pps channel, with time online measured from the adapter's static login timestamp. It reads
 * the adapter's static userId, so it relies on onLoginResult having stored that id first.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class PpsExtendDataTask implements Runnable {

    final PpsSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData extendData;

    PpsExtendDataTask(PpsSdkAdapter adapter, Activity activity, CommonSdkExtendData extendData) {
        this.adapter = adapter;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this thread its own Looper. loop() at the end returns after the submit, as the
        // looper quits first.
        Looper.prepare();
        long onLineTimestamp = System.currentTimeMillis() - PpsSdkAdapter.loginTimestamp;
        // Milliseconds are cut to whole seconds by integer division, e.g. 90999 ms since login is
        // sent as the text "90".
        ApiClient.getInstance(activity).submitExtendData(PpsSdkAdapter.userId, extendData, onLineTimestamp / 1000 + "", "pps");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
