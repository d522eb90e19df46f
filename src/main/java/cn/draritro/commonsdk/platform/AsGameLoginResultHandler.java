/*
 * Finishes login from a message whose obj is a String. Exactly "ok" completes login with the
 * userId and sessionToken already stored on the adapter. Any other value, including null, reports
 * -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

class AsGameLoginResultHandler extends Handler {
    final AsGameSdkAdapter owner;
    
    AsGameLoginResultHandler(AsGameSdkAdapter owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        String code = (String)msg.obj;
        if(code != null && code.equals("ok")) {
            LoginManager.onLoginSuccess(this.owner.activity, AsGameSdkAdapter.userId, this.owner.sessionToken, "jdkj", this.owner.callBack);
        } else {
            LoginManager.notifyLoginFinish(this.owner.activity, this.owner.callBack, -1);
        }

    }

}
