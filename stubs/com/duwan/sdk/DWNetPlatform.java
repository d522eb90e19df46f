/* Stand-in for the Duwan SDK (cannot be had here): init answers 1 (ready), login answers 5 with the
 * player's account, and pay answers -1 (unpaid) unless a test sets `paid`, then 99. */
package com.duwan.sdk;

import android.app.Activity;

import com.duwan.sdk.callback.DWCallback;

public class DWNetPlatform {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final DWNetPlatform INSTANCE = new DWNetPlatform();
	private boolean debug;

	public static DWNetPlatform getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, DWCallback callback) {
		callback.onResult(1, "init ok");
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void login(Activity activity, DWCallback callback) {
		callback.onResult(5, "{\"account_id\":\"60001\"}");
	}

	public void logout() {
	}

	public void pay(Activity activity, Order order, DWCallback callback) {
		callback.onResult(paid ? 99 : -1, paid ? "paid" : "unpaid");
	}
}
