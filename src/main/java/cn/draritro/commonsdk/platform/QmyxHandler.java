package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

class QmyxHandler extends Handler {
    QmyxHandler(QmyxSdk qmyxSdk) {
        super();
        QmyxSdk = qmyxSdk;
    }

    private final QmyxSdk QmyxSdk;

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be non-null, or this throws a NullPointerException. Only the exact "ok"
        // counts as success.
        if (msg.obj.equals("ok")) {
            // The static uid is passed in the appKey position of loginSuccess, matching the
            // sessionId set by the verify step.
            LoginManager.onLoginSuccess(QmyxSdk.activity, QmyxSdk.uid, QmyxSdk.sessionId, "qmyx", QmyxSdk.callback);
        } else {
            LoginManager.notifyLoginFinish(QmyxSdk.activity, QmyxSdk.callback, -1);
        }
    }
}
