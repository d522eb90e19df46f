package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QmyxReportTask implements Runnable {
    QmyxReportTask(QmyxSdk qmyxSdk, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        sdk = qmyxSdk;
        this.activity = activity;
        this.commonSdkExtendData = commonSdkExtendData;
    }

    private final QmyxSdk sdk;
    private final Activity activity;
    private final CommonSdkExtendData commonSdkExtendData;

    @Override
    public void run() {
        // This worker thread gets its own Looper, which the report call may need for Handlers.
        // loop() returns, as the looper quits first, so the thread ends after reporting.
        Looper.prepare();
        // The duration is in milliseconds and sent as whole seconds; 90500 ms is sent as "90".
        long onLine = System.currentTimeMillis() - QmyxSdk.startTime;
        ApiClient.getInstance(activity).submitExtendData(QmyxSdk.uid, commonSdkExtendData, onLine / 1000 + "", "qmyx");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
