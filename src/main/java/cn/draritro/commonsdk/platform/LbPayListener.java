/*
 * Turns the game SDK's payment outcome into a charge code for LbPlatform's callback: 0 on success
 * and -2 on error; neither the callback info nor the error message is read.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

class LbPayListener implements OnPaymentListener {
    final LbPlatform platform;

    LbPayListener(LbPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
        LoginManager.onChargeFinish(platform.callBack, 0);
    }

    @Override
    public void paymentError(PaymentErrorMsg errorMsg) {
        LoginManager.onChargeFinish(platform.callBack, -2);
    }
}
