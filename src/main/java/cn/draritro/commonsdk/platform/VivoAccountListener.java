package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;

/**
 * Takes the vivo account logins: the open id becomes the adapter's user id before the login is
 * reported; a failed login is reported with the SDK's code.
 */
class VivoAccountListener implements OnVivoAccountChangedListener {
    final VivoSdk sdk;

    VivoAccountListener(VivoSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onVivoAccountLogin(String name, String openId, String authToken) {
        // userId is set first, so it is already in place while onLoginSuccess runs.
        sdk.userId = openId;
        // The login is reported on the static VivoSdk.currentActivity, not on an activity held by
        // this listener.
        LoginManager.onLoginSuccess(VivoSdk.currentActivity, openId, name, "vivo", sdk.callBack);
    }

    @Override
    public void onVivoAccountLoginFailed(int code) {
        sdk.onLoginFail(code);
    }
}
