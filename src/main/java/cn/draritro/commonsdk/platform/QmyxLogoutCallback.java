/*
 * Forwards a successful logout (code 1) to the game as ReloginOnFinish with 1. Other codes are
 * dropped, so a failed logout gives no callback.
 */
package cn.draritro.commonsdk.platform;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxLogoutCallback implements QMYXCallbackListener<String> {
    QmyxLogoutCallback(QmyxSdk qmyxSdk) {
        sdk = qmyxSdk;
    }

    private final QmyxSdk sdk;

    @Override
    public void callback(int code, String data) {
        switch (code) {
            case 1://注销登录成功
                sdk.callback.ReloginOnFinish("注销成功", 1);
                break;
            default:
                break;
        }

    }
}
