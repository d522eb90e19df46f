package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxReloginCallback implements QMYXCallbackListener<String> {
    QmyxReloginCallback(QmyxSdk qmyxSdk, Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        QmyxSdk = qmyxSdk;
        this.activity = activity;
        this.commonSdkLoginInfo = commonSdkLoginInfo;
    }

    private final QmyxSdk QmyxSdk;
    private final Activity activity;
    private final CommonSdkLoginInfo commonSdkLoginInfo;

    @Override
    public void callback(int i, String s) {
        switch (i) {
            // Login starts again only after the SDK confirms logout with code 1; any other code
            // ends the relogin silently.
            case 1:
                QmyxSdk.login(activity, commonSdkLoginInfo);
                break;
            default:
                break;
        }
    }
}
