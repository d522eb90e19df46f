/*
 * A Runnable that reports role and server data for the logged-in cm user to the API server,
 * including online seconds since login, and also to ChangMengPlatform.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.changmeng.sdk.ChangMengPlatform;
import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ServerInfoReporter implements Runnable {
    final SdkManager2 manager;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ServerInfoReporter(SdkManager2 manager, Activity activity, CommonSdkExtendData extendData) {
        this.manager = manager;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this thread a Looper, which Android requires before code on the thread can create
        // a Handler; prepare throws if the thread already has one.
        Looper.prepare();
        // Milliseconds since login are sent as whole seconds, so 125400 becomes "125".
        long online_time = System.currentTimeMillis() - SdkManager2.getLoginTime();
        ApiClient.getInstance(activity).submitExtendData(SdkManager2.userId, extendData, online_time / 1000 + "", "cm");
        PhoneInfoUtil.isFirst = true;
        ChangMengPlatform.getInstance().ServerIDNameCommit(extendData.getServceId(), extendData.getServceName());
        // Because quitSafely runs before loop, loop drains the messages already queued and then
        // returns, so the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
