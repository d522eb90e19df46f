/*
 * Receives the game2324 login result. Type 1 stores the access token in the static
 * JiubangSdk.accessToken and reports success through LoginManager, with the token as the id, an
 * empty user name and the tag "3g". Every other type is handed to JiubangSdk.onLoginFailed. The
 * userid argument is never read, so the token is the only identity passed on.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginManager;

import com.jiubang.game2324.LoginCallBack;

class JiubangLoginCallback implements LoginCallBack {
    final Activity activity;
    final JiubangSdk sdk;

    JiubangLoginCallback(JiubangSdk jiubangSdk, Activity activity) {
        this.sdk = jiubangSdk;
        this.activity = activity;
    }

    @Override // com.jiubang.game2324.LoginCallBack
    public void callback(int type, String loginAccessToke, String userid) {
        switch (type) {
            case 1:
                JiubangSdk.accessToken = loginAccessToke;
                LoginManager.onLoginSuccess(this.activity, loginAccessToke, "", "3g", this.sdk.callBack);
                return;
            default:
                this.sdk.onLoginFailed();
                return;
        }
    }
}
