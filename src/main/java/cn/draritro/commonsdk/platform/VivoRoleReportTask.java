/*
 * Runs on the thread started by VivoSdk.submitExtendData. It sends the role data and the seconds
 * since login to ApiClient. It then reports role info to the vivo account manager only when the
 * role level parses to zero.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class VivoRoleReportTask implements Runnable {
    final VivoSdk outerSdk;
    final Activity activity;
    final CommonSdkExtendData reportData;

    VivoRoleReportTask(VivoSdk sdk, Activity activity, CommonSdkExtendData data) {
        this.outerSdk = sdk;
        this.activity = activity;
        this.reportData = data;
    }

    @Override
    public void run() {
        // prepare() gives this worker thread a Looper. loop() at the end returns, as the looper
        // quits first, so the thread ends after its report.
        Looper.prepare();
        // Whole seconds since VivoSdk.login stored loginTime. If login never ran, loginTime is 0
        // and this counts seconds since the epoch.
        long gamePaySecond = (System.currentTimeMillis() - VivoSdk.loginTime) / 1000;
        ApiClient.getInstance(activity).submitExtendData(outerSdk.userId, reportData, gamePaySecond + "",
                "vivo");
        PhoneInfoUtil.isFirst = true;
        try {
            // A null or non-numeric level throws here, and the empty catch skips the vivo report.
            // For example, "0" reports and "3" does not.
            int level = Integer.valueOf(reportData.getRoleLevel());
            if (level == 0) {
                Log.i("123", "submitExtendData");
                VivoSdk.reportRoleInfo(activity, reportData);
            }
        } catch (Exception e) {

        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
