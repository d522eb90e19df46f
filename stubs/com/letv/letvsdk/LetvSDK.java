/* Stand-in for the Letv SDK (cannot be had here): login signs in a player; pay does not answer unless a
 * test sets `paid` (an unpaid pay screen is left without a result); exit asks the player in a dialog. */
package com.letv.letvsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.letv.lepaysdk.smart.LePayInfo;

import java.util.HashMap;

public class LetvSDK {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private final Activity activity;

	public interface LoginCallback {
		void onLoginResult(HashMap result);

		void onLoginQuit();
	}

	public interface PayCallback {
		void onPayResult(String cpbill, String message);
	}

	public interface ExitCallback {
		void onSdkExitConfirmed();

		void onSdkExitCanceled();
	}

	private LetvSDK(Activity activity) {
		this.activity = activity;
	}

	public static LetvSDK init(Activity activity) {
		return new LetvSDK(activity);
	}

	public void login(LoginCallback callback, boolean switchAccount) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("letv_uid", "11001");
		result.put("nickname", "letv_player");
		result.put("access_token", "letv-token-11001");
		callback.onLoginResult(result);
	}

	public void pay(LePayInfo info, PayCallback callback) {
		if (paid) {
			callback.onPayResult(info.getCooperatorOrderNo(), "paid");
		}
	}

	public void exit(ExitCallback callback) {
		DialogInterface.OnClickListener click = (dialog, which) -> {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				callback.onSdkExitConfirmed();
			} else {
				callback.onSdkExitCanceled();
			}
		};
		new AlertDialog.Builder(activity).setMessage("退出游戏?").setPositiveButton("退出", click)
				.setNegativeButton("继续游戏", click).show();
	}
}
