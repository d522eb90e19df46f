/*
 * Relays the channel SDK's payment callbacks to LoginManager.onChargeFinish with the owning
 * PjSdk's callBack, after the superclass handling has run. Cancel and success are also logged
 * under the PAY_CALL_BACK tag, but a thrown error is not.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginManager;

import com.paojiao.sdk.CallbackListener;
import com.paojiao.sdk.utils.Prints;

/**
 * A success gets result code 0; a cancel or an error gets -2.
 */
class PjPayListener extends CallbackListener {
    /**
     * Only callBack is read from it.
     */
    final PjSdk pjSdk;

    PjPayListener(PjSdk pjSdk, Context context) {
        super(context);
        this.pjSdk = pjSdk;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LoginManager.onChargeFinish(pjSdk.callBack, -2);
    }

    @Override
    public void onPaymentCancel(Bundle bundle) {
        Prints.d("PAY_CALL_BACK", "支付取消 info=" + bundle);
        super.onPaymentCancel(bundle);
        LoginManager.onChargeFinish(pjSdk.callBack, -2);
    }

    @Override
    public void onPaymentSuccess(String result) {
        Prints.d("PAY_CALL_BACK", "PAY_SUCCESS_CALL_BACK");
        super.onPaymentSuccess(result);
        LoginManager.onChargeFinish(pjSdk.callBack, 0);
    }
}
