// Stand-in for the Yl (yx19196) game SDK (not served by any registry): told of a payment's result ("0" paid).
package com.yx19196.callback;

public interface IPaymentCallback {
    void onPaymentFinished(String result);
}
