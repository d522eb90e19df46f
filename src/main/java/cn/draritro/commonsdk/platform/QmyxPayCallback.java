/*
 * Turns the channel SDK's payment code into a charge result: 1 finishes with 0, 3 (cancel)
 * finishes with -2, and -11 only shows a toast. The OrderInfo is never read. For -11 and for
 * unknown codes, onChargeFinish is not called.
 */
package cn.draritro.commonsdk.platform;

import android.widget.Toast;

import cn.draritro.commonsdk.util.LoginManager;

import com.haobangnet.gamesdk.QMYXCallbackListener;
import com.haobangnet.gamesdk.bean.OrderInfo;

class QmyxPayCallback implements QMYXCallbackListener<OrderInfo> {
    QmyxPayCallback(QmyxSdk qmyxSdk) {
        sdk = qmyxSdk;
    }

    private final QmyxSdk sdk;

    @Override
    public void callback(int code, OrderInfo orderInfo) {
        switch (code) {
            case 1://支付成功
                LoginManager.onChargeFinish(sdk.callback, 0);
                break;
            case -11://没有登录
                Toast.makeText(sdk.activity, "没有登录", Toast.LENGTH_SHORT).show();
                break;
            case 3://支付取消
                LoginManager.onChargeFinish(sdk.callback, -2);
                break;
            default:
                break;
        }

    }
}
