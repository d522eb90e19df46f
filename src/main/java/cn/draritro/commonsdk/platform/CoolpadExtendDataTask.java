/*
 * Reports extended game data on a worker thread. It takes the time since CoolpadPlatform's static
 * login time and submits it in whole seconds, with the static user id, under the "coolpad" tag,
 * then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class CoolpadExtendDataTask implements Runnable {
    final Activity activity;
    final CommonSdkExtendData extendData;
    final CoolpadPlatform host;

    CoolpadExtendDataTask(CoolpadPlatform host, Activity activity, CommonSdkExtendData extendData) {
        this.host = host;
        this.activity = activity;
        this.extendData = extendData;
    }

    public void run() {
        Looper.prepare();
        long ti = System.currentTimeMillis();
        long tis = CoolpadPlatform.loginTime;

        // seconds since login
        long timeCha = (ti - tis);


        // timeCha is in milliseconds and integer division truncates it, so 61500 ms is sent as
        // "61".
        ApiClient.getInstance(activity).submitExtendData(CoolpadPlatform.userId, extendData, timeCha / 1000 + "",
                "coolpad");
        PhoneInfoUtil.isFirst = true;

        // Quitting before loop makes loop return at once, so the thread ends after the report.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
