/*
 * Completes an account switch. Once the channel SDK logs out with code 1, it calls QmyxSdk.login
 * with the activity and login info captured when the switch began. Any other code ends the switch
 * with no new login.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxReloginCallback implements QMYXCallbackListener<String> {
    QmyxReloginCallback(QmyxSdk qmyxSdk, Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        sdk = qmyxSdk;
        this.activity = activity;
        this.commonSdkLoginInfo = commonSdkLoginInfo;
    }

    private final QmyxSdk sdk;
    private final Activity activity;
    private final CommonSdkLoginInfo commonSdkLoginInfo;

    @Override
    public void callback(int code, String data) {
        switch (code) {
            case 1:
                sdk.login(activity, commonSdkLoginInfo);
                break;
            default:
                break;
        }
    }
}
