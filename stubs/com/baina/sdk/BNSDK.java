/* Stand-in for the BaiNa SDK (cannot be had here): login signs in a player; an order is applied for and
 * then cancelled (unpaid) unless a test sets `paid`, when it finishes with code 100. */
package com.baina.sdk;

import android.app.Activity;

import com.baina.sdk.entity.BNSDKOrderResult;

public class BNSDK {
	/** What an order answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final BNSDK INSTANCE = new BNSDK();
	private int orientation;

	public static BNSDK getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void login(Activity activity, OnBNSDKListener listener) {
		listener.OnLoginFinish(0, "40001", "bn-token-40001");
	}

	/** Returns 0 when the order was handed to the pay screen. */
	public int order(Activity activity, String orderNo, String desc, int amount, String extInfo, String notifyUrl,
			OnBNSDKListener listener) {
		listener.OnOrderApply(orderNo);
		if (paid) {
			listener.OnOrderFinish(100, new BNSDKOrderResult(orderNo, amount, "paid"));
		} else {
			listener.OnOrderCancel(orderNo);
		}
		return 0;
	}
}
