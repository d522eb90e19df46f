/*
 * Runnable built by the Qbao adapter with an activity and role data; run reads the adapter's
 * static uid and login time when it runs, not when it is built.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Reports Qbao role data on a worker thread with the seconds since the login.
 */
class QbaoExtendDataTask implements Runnable {
    final QbaoPlatform platform;
    final Activity activity;
    final CommonSdkExtendData extendData;

    QbaoExtendDataTask(QbaoPlatform platform, Activity activity, CommonSdkExtendData extendData) {
        this.platform = platform;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // Gives this worker thread a looper before the submit call; the last two lines then quit
        // it and loop.
        Looper.prepare();
        // Integer division truncates: a login 90 500 ms ago gives onLine 90500, sent as "90".
        long onLine = System.currentTimeMillis() - QbaoPlatform.getStartTime();
        ApiClient.getInstance(activity).submitExtendData(QbaoPlatform.getUid(), extendData, onLine / 1000 + "", "qbao");
        PhoneInfoUtil.isFirst = true;
        // quitSafely comes before loop, so loop only handles messages already due and then
        // returns, letting the thread end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
