/* Stand-in for the Lb (TTW) SDK (cannot be had here): login signs in a player, pay answers with an
 * error (unpaid) unless a test sets `paid`, and the float view shows nothing. */
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

public class TTWSDKManager {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final TTWSDKManager INSTANCE = new TTWSDKManager();

	public static TTWSDKManager getInstance(Activity activity) {
		return INSTANCE;
	}

	public void showLogin(Activity activity, boolean autoLogin, OnLoginListener listener) {
		LogincallBack result = new LogincallBack();
		result.username = "lb_player";
		listener.loginSuccess(result);
	}

	public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
			String productDesc, String attach, OnPaymentListener listener) {
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo());
		} else {
			listener.paymentError(new PaymentErrorMsg());
		}
	}

	public void showFloatView() {
	}

	public void removeFloatView() {
	}

	public void recycle() {
	}
}
