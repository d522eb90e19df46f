/* Stand-in for the Keno SDK (cannot be had here): init answers 0, login signs in a player (code 0),
 * logout signs them out, and pay answers 2 (unpaid) unless a test sets `paid`, then 0. */
package com.bykernel.sdk;

import android.app.Activity;

public class KenoSDKAPI {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final KenoSDKAPI INSTANCE = new KenoSDKAPI();
	private String userId, userName;

	public static KenoSDKAPI DefaultSDK() {
		return INSTANCE;
	}

	public void initSDK(Activity activity, String appId, String channel, KNCallbackListener listener, int orientation) {
		listener.callback(0, "init ok");
	}

	public void login(Activity activity, KNCallbackListener listener) {
		userId = "80001";
		userName = "keno_player";
		listener.callback(0, "login ok");
	}

	public void loginout(KNCallbackListener listener) {
		userId = null;
		userName = null;
		listener.callback(0, "logout ok");
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void pay(Activity activity, PaymentInfo info, KNCallbackListener listener) {
		listener.callback(paid ? 0 : 2, paid ? "paid" : "unpaid");
	}
}
