/* Stand-in for the Lenovo game SDK (cannot be had here): auto login answers with the player's access
 * token (here their account) for the game server to check, pay answers 1002 (unpaid) unless a test sets `paid`, then 1001, and quit asks the
 * player in a dialog and calls back only when they leave. */
package com.lenovo.lsf.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class LenovoGameApi {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;

	public interface IAuthResult {
		void onFinished(boolean success, String accessToken);
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}

	public interface IQuitCallback {
		void onFinished(String data);
	}

	public static class GamePayRequest {
		final Map<String, Object> params = new HashMap<String, Object>();

		public void addParam(String key, Object value) {
			params.put(key, value);
		}
	}

	public static void doInit(Activity activity, String id) {
	}

	public static void doAutoLogin(Activity activity, IAuthResult result) {
		result.onFinished(true, "13001");
	}

	public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult result) {
		result.onPayResult(paid ? 1001 : 1002, null, paid ? "paid" : "unpaid");
	}

	public static void doQuit(Activity activity, IQuitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
				.setPositiveButton("退出", (dialog, which) -> callback.onFinished("quit"))
				.setNegativeButton("继续游戏", null).show();
	}
}
