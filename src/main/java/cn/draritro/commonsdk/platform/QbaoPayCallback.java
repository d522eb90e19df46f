package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.qbao.sdk.api.QbaoSdk;

/**
 * Maps the Qbao pay result to the charge codes 0 (paid) and -2.
 */
class QbaoPayCallback implements QbaoSdk.IPayCallback {
    final QbaoPlatform platform;

    QbaoPayCallback(QbaoPlatform platform) {
        this.platform = platform;
    }

    public void onPayResult(boolean paid, String message) {
        // Any unpaid result becomes -2, whatever the message; the message is not passed on.
        LoginManager.onChargeFinish(QbaoPlatform.getCallBack(platform), paid ? 0 : -2);
    }
}
