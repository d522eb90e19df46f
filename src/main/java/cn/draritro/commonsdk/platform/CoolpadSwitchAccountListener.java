/*
 * Handles the game assistant's account-switch event by starting a Coolpad switch-account auth
 * request. It keeps the platform, activity and callback captured at construction for
 * CoolpadSwitchAuthCallback, which reports the outcome and passes the auth result back to the
 * platform.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.gameassist.GameAssistApi;

/*package*/class CoolpadSwitchAccountListener implements GameAssistApi.SwitchingAccount {

    final CoolpadPlatform platform;

    final Activity activity;

    final CommonSdkCallBack callBack;


    /*package*/CoolpadSwitchAccountListener(CoolpadPlatform platform, Activity activity, CommonSdkCallBack callBack) {
        this.platform = platform;
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public void onSwitchingAccounts() {
        try {
            // The Coolcloud instance is created with the platform's current activity, while the
            // request uses the activity from init. Any exception is printed and no result is
            // reported.
            Coolcloud.createInstance(platform.activity, PhoneInfoUtil.getAppIdSting(activity), null).
                    getAuthCodeBySwitchAccount(
                            activity, null, null, new CoolpadSwitchAuthCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
