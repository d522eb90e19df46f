package cn.draritro.commonsdk.platform;

import android.widget.Toast;

import cn.draritro.commonsdk.util.LoginManager;

import com.haobangnet.gamesdk.QMYXCallbackListener;
import com.haobangnet.gamesdk.bean.OrderInfo;

class QmyxPayCallback implements QMYXCallbackListener<OrderInfo> {
    QmyxPayCallback(QmyxSdk qmyxSdk) {
        QmyxSdk = qmyxSdk;
    }

    private final QmyxSdk QmyxSdk;

    @Override
    public void callback(int i, OrderInfo orderInfo) {
        // Codes other than success (1) and cancel (3) leave chargeResult uncalled; not logged in
        // (-11) only shows a toast.
        switch (i) {
            case 1://支付成功
                LoginManager.onChargeFinish(QmyxSdk.callback, 0);
                break;
            case -11://没有登录
                Toast.makeText(QmyxSdk.activity, "没有登录", Toast.LENGTH_SHORT).show();
                break;
            case 3://支付取消
                LoginManager.onChargeFinish(QmyxSdk.callback, -2);
                break;
            default:
                break;
        }

    }
}
