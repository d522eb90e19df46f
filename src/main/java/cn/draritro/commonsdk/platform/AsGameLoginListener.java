/*
 * Receives the channel login result. On success it stores the user ID in the adapter's static
 * field and the token on the instance, then passes both to LoginManager under channel "jdkj". On
 * failure it reports code -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.asyx.jdsdk.LoginResultListener;

class AsGameLoginListener implements LoginResultListener {
    final AsGameSdkAdapter owner;
    
    AsGameLoginListener(AsGameSdkAdapter owner) {
        this.owner = owner;
    }

    public void loginSuccess(String userID, String sessionToken) {
        AsGameSdkAdapter.userId = userID;
        this.owner.sessionToken = sessionToken;
        LoginManager.onLoginSuccess(this.owner.activity, AsGameSdkAdapter.userId, this.owner.sessionToken, "jdkj", this.owner.callBack);
    }

    public void loginFail() {
        LoginManager.notifyLoginFinish(this.owner.activity, this.owner.callBack, -1);
    }

}
