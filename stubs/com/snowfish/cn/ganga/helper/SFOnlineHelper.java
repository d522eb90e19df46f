/* Stand-in for the Snowfish (Ganga) online SDK (cannot be had here): login signs in a player through the
 * listener set for the activity, pay and charge give an order number and then answer unpaid unless a test
 * sets `paid`, and exit leaves the question to the game. Lifecycle and role calls do nothing visible. */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;

public class SFOnlineHelper {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static SFOnlineLoginListener loginListener;
	private static int orders;

	public static void onCreate(Activity activity) {
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, String customParams) {
		loginListener.onLoginSuccess(new SFOnlineUser("{70001}", "ganga_player"), customParams);
	}

	public static void pay(Activity activity, int amount, String itemName, int count, String callBackInfo,
			String notifyUrl, SFOnlinePayResultListener listener) {
		listener.onOderNo("sf" + (++orders));
		if (paid) {
			listener.onSuccess("paid");
		} else {
			listener.onFailed("unpaid");
		}
	}

	public static void charge(Activity activity, String itemName, int unitPrice, int count, String callBackInfo,
			String notifyUrl, SFOnlinePayResultListener listener) {
		pay(activity, unitPrice, itemName, count, callBackInfo, notifyUrl, listener);
	}

	/** This stand-in channel has no exit dialog of its own: the game asks the player. */
	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
