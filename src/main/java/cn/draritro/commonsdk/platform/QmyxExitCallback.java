package cn.draritro.commonsdk.platform;

import android.widget.Toast;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxExitCallback implements QMYXCallbackListener<String> {
    QmyxExitCallback(QmyxSdk qmyxSdk) {
        QmyxSdk = qmyxSdk;
    }

    private final QmyxSdk QmyxSdk;

    @Override
    public void callback(int i, String s) {
        // Uninitialized (-10) and not logged in (-11) only show a toast; exitViewOnFinish is not
        // called for them.
        switch (i) {
            case 1://退出成功
                QmyxSdk.callback.exitViewOnFinish("退出成功", 0);
                break;
            case 3://退出失败
                QmyxSdk.callback.exitViewOnFinish("退出失败", -1);
                break;
            case -10://没有初始化
                Toast.makeText(QmyxSdk.activity, "没有初始化", Toast.LENGTH_SHORT).show();
                break;
            case -11://没有登录
                Toast.makeText(QmyxSdk.activity, "没有登录", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
