package cn.draritro.commonsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * Ends a login on the main thread once the game info request is back (message 0). A login that a
 * channel reported as failed stays failed.
 */
class CallbackHandler extends Handler {
    final LoginManager loginManager;

    CallbackHandler(LoginManager loginManager) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // message 0.
        super(Looper.getMainLooper());
        this.loginManager = loginManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        LogUtil.log("game info: " + msg.obj);
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        // The status code reaches the game unchanged as the result code; only 0 goes on to
        // onLoginResult.
        if (info.statusCode != 0) {
            LoginManager.notifyLoginFinish(LoginManager.activity, LoginManager.callback, info.statusCode);
        } else {
            LoginManager.onLoginResult(LoginManager.activity, info.userId, info.userName, LoginManager.callback);
        }
    }
}
