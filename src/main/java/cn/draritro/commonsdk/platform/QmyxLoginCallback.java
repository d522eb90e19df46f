/*
 * Handles the channel SDK's login result. Code 1 fetches the session id and starts
 * QmyxLoginVerifyTask with it, reporting nothing itself. Code 3 reports login finish with -1. Code
 * -600 only prints and other codes do nothing, so no result reaches the game for them.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.haobangnet.gamesdk.QMYXCallbackListener;
import com.haobangnet.gamesdk.QMYXSDK;

class QmyxLoginCallback implements QMYXCallbackListener<String> {
    QmyxLoginCallback(QmyxSdk qmyxSdk) {
        sdk = qmyxSdk;
    }

    private final QmyxSdk sdk;

    @Override
    public void callback(int code, String data) {
        switch (code) {
            case 1:// 登录成功
                System.out.println("java login SUCCESS...");
                String sessionId = QMYXSDK.getSessionId();
                // The session id from the SDK is checked by QmyxLoginVerifyTask before login success
                // is reported.
                new QmyxLoginVerifyTask(sdk, sessionId).execute();
                break;
            case -600:// 退出登录
                System.out.println("java login exit...");
                break;
            case 3:// 登录异常
                LoginManager.notifyLoginFinish(sdk.activity, sdk.callback, -1);
                break;
            default:
                break;
        }
    }
}
