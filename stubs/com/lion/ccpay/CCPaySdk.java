/* Stand-in for the CC pay SDK (cannot be had here): login signs in a player, and pay answers unpaid
 * (status "0002") unless a test sets `paid`. */
package com.lion.ccpay;

import android.app.Activity;

import com.lion.ccpay.login.LoginListener;
import com.lion.ccpay.pay.PayListener;
import com.lion.ccpay.pay.vo.PayResult;
import com.lion.ccpay.user.vo.LoginResult;

public class CCPaySdk {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final CCPaySdk INSTANCE = new CCPaySdk();

	public static CCPaySdk getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
	}

	public void login(Activity activity, LoginListener listener) {
		LoginResult result = new LoginResult();
		result.isSuccess = true;
		result.userId = 50001;
		result.displayName = "cc_player";
		listener.onComplete(result);
	}

	public void pay(Activity activity, String productId, String orderId, PayListener listener) {
		PayResult result = new PayResult();
		result.statusCode = paid ? "0000" : "0002";
		listener.onComplete(result);
	}
}
