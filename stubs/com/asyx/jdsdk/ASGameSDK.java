/* Stand-in for the AsGame (jdkj) SDK (cannot be had here): loading finishes at once, login signs in a
 * player when the game's ids are given, pay answers unpaid unless a test sets `paid`, and exitGame asks
 * the player in a dialog. */
package com.asyx.jdsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class ASGameSDK {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;

	public static void loadGame(Activity activity, LoadingListener listener) {
		listener.loadingFinsh();
	}

	public static void login(String cpId, String appId, String appKey, Activity activity, LoginResultListener listener) {
		if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			listener.loginFail();
		} else {
			listener.loginSuccess("30001", "session-" + appId + "-30001");
		}
	}

	public static void pay(String cpId, String appId, String appKey, String userId, String sessionToken,
			String money, String productName, String gameName, String extInfo, String serverName, String cpInfo,
			Activity activity, PayResultListener listener) {
		if (paid) {
			listener.paySuccess();
		} else {
			listener.payFail();
		}
	}

	public static void exitGame(Activity activity, final ExitGameListener listener) {
		DialogInterface.OnClickListener click = (dialog, which) -> {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				listener.exitGameSuccess();
			} else {
				listener.exitGameFail();
			}
		};
		new AlertDialog.Builder(activity).setMessage("退出游戏?").setPositiveButton("退出", click)
				.setNegativeButton("继续游戏", click).show();
	}
}
