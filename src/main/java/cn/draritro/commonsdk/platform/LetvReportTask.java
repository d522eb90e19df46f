package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Letv数据上报
 *
 */
class LetvReportTask implements Runnable {
    final LetvPlatform platform;
    final Activity activity;
    final CommonSdkExtendData extendData;

    LetvReportTask(LetvPlatform platform, Activity activity, CommonSdkExtendData data) {
        this.platform = platform;
        this.activity = activity;
        this.extendData = data;
    }

    @Override
    public void run() {
        // Prepares a looper for this worker thread; loop() at the end returns after the report,
        // as the looper quits first.
        Looper.prepare();
        // Duration since the login, truncated to whole seconds.
        long loginDuration = System.currentTimeMillis() - LetvPlatform.loginTime;
        ApiClient.getInstance(activity).submitExtendData(LetvPlatform.uid, extendData, (loginDuration / 1000L) + "",
                "letv");
        PhoneInfoUtil.isFirst = true;

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
