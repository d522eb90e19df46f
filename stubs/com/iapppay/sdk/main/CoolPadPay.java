/* Stand-in for the iapppay (Coolpad pay) SDK (cannot be had here): pay answers unpaid (code 4) unless a
 * test sets `paid`; then it answers 0 with the signed order data that it was given as the sign value. */
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;

public class CoolPadPay {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;

	public static void init(Activity activity, int orientation, String appId) {
	}

	public static AccountBean buildAccount(Activity activity, String accessToken, String appId, String openId) {
		return new AccountBean(accessToken, appId, openId);
	}

	public static void startPay(Activity activity, String payParams, AccountBean account, IPayResultCallback callback) {
		if (paid) {
			callback.onPayResult(0, payParams, "paid");
		} else {
			callback.onPayResult(4, null, "unpaid");
		}
	}
}
