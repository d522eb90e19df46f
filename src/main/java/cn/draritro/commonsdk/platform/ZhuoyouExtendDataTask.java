package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Runs the init report on its own thread, which gets a Looper so code that needs one can run
 * there.
 */
class ZhuoyouExtendDataTask implements Runnable {
    final Activity activity;
    final SdkCore sdk;
    final CommonSdkExtendData extendData;

    ZhuoyouExtendDataTask(SdkCore sdk, Activity activity, CommonSdkExtendData data) {
        this.sdk = sdk;
        this.activity = activity;
        extendData = data;
    }

    /**
     * Seconds use integer division: startTime 1,000 ms and now 61,500 ms give 60,500 / 1000 = 60,
     * sent as "60".
     */
    @Override
    public void run() {
        // Must come before loop(); the looper quits before loop(), so this thread ends.
        Looper.prepare();
        // elapsed seconds since startTime are sent as a string
        ApiClient.getInstance(activity).submitExtendData(SdkCore.userId, extendData, (System.currentTimeMillis() - SdkCore.startTime) / 1000L + "", "zysc");
        // Set only after the report call has returned.
        PhoneInfoUtil.isFirst = true;
        // quitSafely lets messages already due, such as any posted during the report, run before
        // loop() returns.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
