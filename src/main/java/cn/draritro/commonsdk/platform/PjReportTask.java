package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.paojiao.sdk.PJApi;

/**
 * Paojiao role report: to the game's server with the seconds since login, then the player info to
 * the Paojiao server, whose reply PlayerInfoUploadResponse logs.
 */
class PjReportTask implements Runnable {
    final PjSdk sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    PjReportTask(PjSdk sdk, Activity activity, CommonSdkExtendData extendData) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        // PjSdk.uid and loginTime are static, so the latest login's values are used. Online time
        // is sent in whole seconds.
        ApiClient.getInstance(activity).submitExtendData(PjSdk.uid, extendData,
                (System.currentTimeMillis() - PjSdk.loginTime) / 1000 + "", "pj");
        // Set before the Paojiao upload, whatever that upload returns.
        PhoneInfoUtil.isFirst = true;
        PJApi.uploadPlayerInfo(activity, extendData.getServceId(), extendData.getRoleName(), extendData.getRoleLevel(),
                new PlayerInfoUploadResponse(this));
    }
}
