/*
 * Relays the channel SDK's init result to the game. Code 1 reports success with 0 and code -100
 * reports failure with -1; every other code leaves initOnFinish uncalled.
 */
package cn.draritro.commonsdk.platform;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxInitCallback implements QMYXCallbackListener<String> {
    QmyxInitCallback(QmyxSdk qmyxSdk) {
        sdk = qmyxSdk;
    }

    private final QmyxSdk sdk;

    @Override
    public void callback(int code, String data) {
        switch (code) {
            case -100:
                sdk.callback.initOnFinish("初始化失败,获取参数失败", -1);
                break;
            case 1:
                sdk.callback.initOnFinish("初始化成功", 0);
                break;
            default:
                break;
        }

    }
}
