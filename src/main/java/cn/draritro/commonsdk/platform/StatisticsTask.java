/*
 * Runs on a worker thread after role data is submitted. It reports the role data with the seconds
 * elapsed since LiulianSdkAdapter.startTime, tagged "ll" and keyed by the CommonBackLoginInfo user
 * id. It then resets PhoneInfoUtil.isFirst and starts a ServerLoginTask with the server and role
 * fields from the same data.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class StatisticsTask implements Runnable {
    final Activity activity;
    final LiulianSdkAdapter owner;
    final CommonSdkExtendData data;

    StatisticsTask(LiulianSdkAdapter adapter, Activity activity, CommonSdkExtendData data) {
        owner = adapter;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // Looper.prepare needs a thread that has no looper yet and throws if one exists, so the
        // task suits a fresh thread.
        Looper.prepare();
        // For example, 125400 ms since startTime is sent as "125", because the division by 1000
        // truncates.
        long elapsed = System.currentTimeMillis() - LiulianSdkAdapter.startTime;
        // elapsed time is reported in seconds
        ApiClient.getInstance(activity).submitExtendData(CommonBackLoginInfo.getInstance().userId, data, elapsed / 1000L + "", "ll");
        PhoneInfoUtil.isFirst = true;
        new ServerLoginTask(owner, owner.appId, owner.appKey, data.getServceId(), data.getServceName(), data.getRoleId(), data.getRoleName(), data.getRoleLevel()).execute(new Void[0]);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
