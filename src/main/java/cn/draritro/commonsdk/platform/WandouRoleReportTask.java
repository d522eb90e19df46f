/*
 * Worker-thread job that submits role data, with the seconds since WandouSdk's login time, to
 * ApiClient. The submit is skipped while currentPlayer is null.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class WandouRoleReportTask implements Runnable {
    final Activity activity;
    final WandouSdk owner;
    final CommonSdkExtendData reportData;

    WandouRoleReportTask(WandouSdk sdk, Activity activity, CommonSdkExtendData data) {
        this.owner = sdk;
        this.activity = activity;
        this.reportData = data;
    }

    @Override
    public void run() {
        // As in the vivo task, the looper quits before loop(), so this thread ends after reporting.
        Looper.prepare();
        long gamePaySecond = (System.currentTimeMillis() - WandouSdk.getLoginTime()) / 1000;
        // The logout callbacks clear currentPlayer, so a report after logout submits nothing, but
        // isFirst is still set below.
        if (WandouSdk.currentPlayer != null) {
            ApiClient.getInstance(activity).submitExtendData(WandouSdk.currentPlayer.getId(), reportData, gamePaySecond + "",
                    "wandou");
        }


        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
