/*
 * Receives the login verification outcome as a message. An obj equal to "ok" reports success with
 * QmyxSdk's static uid and its sessionId; anything else reports login finish with -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

class QmyxHandler extends Handler {
    QmyxHandler(QmyxSdk qmyxSdk) {
        super();
        sdk = qmyxSdk;
    }

    private final QmyxSdk sdk;

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj.equals("ok")) {
            LoginManager.onLoginSuccess(sdk.activity, QmyxSdk.uid, sdk.sessionId, "qmyx", sdk.callback);
        } else {
            LoginManager.notifyLoginFinish(sdk.activity, sdk.callback, -1);
        }
    }
}
