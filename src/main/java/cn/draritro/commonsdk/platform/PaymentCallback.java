/*
 * Maps the pay library's finish result to a charge code on the adapter's game callback: the exact
 * string "0" becomes 0, and any other value becomes -2.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.yx19196.callback.IPaymentCallback;

class PaymentCallback implements IPaymentCallback {

    private final YlSdkAdapter owner;

    PaymentCallback(YlSdkAdapter ylSdkAdapter) {
        this.owner = ylSdkAdapter;
    }

    public void onPaymentFinished(String result) {
        if (result.equals("0")) {
            LoginManager.onChargeFinish(owner.callBack, 0);
        } else {
            LoginManager.onChargeFinish(owner.callBack, -2);
        }
    }
}
