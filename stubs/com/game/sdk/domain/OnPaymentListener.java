/* Stand-in for the Lb (TTW) SDK pay listener (see TTWSDKManager). */
package com.game.sdk.domain;

public interface OnPaymentListener {
	void paymentSuccess(PaymentCallbackInfo info);

	void paymentError(PaymentErrorMsg error);
}
