/*
 * Reports extended game data for the WinAds channel on a worker thread. It reads
 * WinAdsSdkAdapter's static login timestamp and user id, submits the elapsed time in whole seconds
 * under the "ddle" tag, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataReportTask implements Runnable {
    final Activity activity;
    final CommonSdkExtendData extendData;
    final WinAdsSdkAdapter host;

    ExtendDataReportTask(WinAdsSdkAdapter host, Activity activity, CommonSdkExtendData extendData) {
        this.host = host;
        this.activity = activity;
        this.extendData = extendData;
    }

    public void run() {
        Looper.prepare();
        long now = System.currentTimeMillis();
        long loginTime = WinAdsSdkAdapter.loginTimestamp;

        // seconds since login
        long elapsed = now - loginTime;


        // elapsed is in milliseconds and integer division drops the remainder, so 4999 ms is sent
        // as "4".
        ApiClient.getInstance(activity).submitExtendData(WinAdsSdkAdapter.gameUserId, extendData, elapsed / 1000 + "",
                "ddle");
        PhoneInfoUtil.isFirst = true;

        // quitSafely runs before loop, so loop returns immediately and the thread can finish.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
