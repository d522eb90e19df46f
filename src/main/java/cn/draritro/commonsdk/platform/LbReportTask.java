/*
 * Sends one role-data report for the "lb" channel on a worker thread started by
 * LbPlatform.submitExtendData, using the static uid and loginTime that the login flow set.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Lb数据上报
 *
 */
class LbReportTask implements Runnable {
    final LbPlatform platform;
    final Activity activity;
    final CommonSdkExtendData extendData;

    LbReportTask(LbPlatform platform, Activity activity, CommonSdkExtendData data) {
        this.platform= platform;
        this.activity = activity;
        this.extendData = data;
    }

    @Override
    public void run() {
        // Prepares a looper on this worker thread; loop() at the end returns after reporting, as
        // the looper quits first.
        Looper.prepare();
        // Milliseconds since login are sent as whole seconds, so 125,400 ms becomes "125".
        long loginDuration = System.currentTimeMillis() - LbPlatform.loginTime;
        ApiClient.getInstance(activity).submitExtendData(LbPlatform.uid, extendData, (loginDuration / 1000L) + "",
                platform.channel);
        // The shared flag is set back to true once the report call has returned.
        PhoneInfoUtil.isFirst = true;

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
