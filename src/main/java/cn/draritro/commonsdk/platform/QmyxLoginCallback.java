package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.haobangnet.gamesdk.QMYXCallbackListener;
import com.haobangnet.gamesdk.QMYXSDK;

class QmyxLoginCallback implements QMYXCallbackListener<String> {
    QmyxLoginCallback(QmyxSdk qmyxSdk) {
        QmyxSdk = qmyxSdk;
    }

    private final QmyxSdk QmyxSdk;

    @Override
    public void callback(int i, String s) {
        switch (i) {
            case 1:// 登录成功
                System.out.println("java login SUCCESS...");
                String sessionId = QMYXSDK.getSessionId();
                // The session id from the SDK is checked by LoginVerifyTask3 before login success
                // is reported.
                new LoginVerifyTask3(QmyxSdk, sessionId).execute();
                break;
            // A logout seen here is only printed and is not reported to the game.
            case -600:// 退出登录
                System.out.println("java login exit...");
                break;
            case 3:// 登录异常
                LoginManager.notifyLoginFinish(QmyxSdk.activity, QmyxSdk.callback, -1);
                break;
            default:
                break;
        }
    }
}
