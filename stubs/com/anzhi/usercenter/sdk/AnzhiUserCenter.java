/* Stand-in for the Anzhi user-centre SDK (cannot be had here): init succeeds, login signs in a player,
 * logout reports it, pay answers unpaid unless a test sets `paid`, azoutGame asks the player in a dialog;
 * float icon and user centre show nothing. Results come as the SDK's JSON through AnzhiCallback. */
package com.anzhi.usercenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiUserCenter {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final AnzhiUserCenter INSTANCE = new AnzhiUserCenter();
	private CPInfo cpInfo;
	private Activity activity;
	private AzOutGameInter outGame;
	private AnzhiCallback callback;

	public static AnzhiUserCenter getInstance() {
		return INSTANCE;
	}

	public void azinitSDK(Activity activity, CPInfo info, InitSDKCallback initCallback, AzOutGameInter outGame) {
		this.activity = activity;
		this.cpInfo = info;
		this.outGame = outGame;
		initCallback.onInitFinish();
	}

	public void setCallback(AnzhiCallback callback) {
		this.callback = callback;
	}

	public void setKeybackCall(KeybackCall call) {
	}

	public void setOpendTestLog(boolean open) {
	}

	public void setActivityOrientation(int orientation) {
	}

	public void login(Activity activity, boolean autoLogin) {
		answer("key_login", "code", 200, "uid", "20001", "login_name", "anzhi_player");
	}

	public void logout(Activity activity) {
		answer("key_logout", "code", 200);
	}

	public void pay(Activity activity, int type, int amount, String desc, String orderId) {
		answer("key_pay", "code", paid ? 200 : 202, "desc", paid ? "paid" : "unpaid", "order_id", orderId, "price", amount);
	}

	private void answer(String key, Object... pairs) {
		try {
			JSONObject json = new JSONObject().put("callback_key", key);
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
			callback.onCallback(cpInfo, json.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The exit dialog: leaving answers 0, staying answers 1. */
	public void azoutGame(boolean show) {
		DialogInterface.OnClickListener click = (dialog, which) ->
				outGame.azOutGameInter(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1);
		new AlertDialog.Builder(activity).setMessage("退出游戏?").setPositiveButton("退出", click)
				.setNegativeButton("继续游戏", click).show();
	}

	public void showFloaticon() {
	}

	public void dismissFloaticon() {
	}

	public void viewUserInfo(Activity activity) {
	}

	public void submitGameInfo(Activity activity, UserGameInfo info) {
	}
}
