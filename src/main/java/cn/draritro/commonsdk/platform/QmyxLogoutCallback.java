package cn.draritro.commonsdk.platform;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxLogoutCallback implements QMYXCallbackListener<String> {
    QmyxLogoutCallback(QmyxSdk qmyxSdk) {
        QmyxSdk = qmyxSdk;
    }

    private final QmyxSdk QmyxSdk;

    @Override
    public void callback(int i, String s) {
        switch (i) {
            case 1://注销登录成功
                // Only a successful logout is forwarded, using code 1; failures send nothing.
                QmyxSdk.callback.ReloginOnFinish("注销成功", 1);
                break;
            default:
                break;
        }

    }
}
