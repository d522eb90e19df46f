/* Stand-in for the Lewan SDK service (cannot be had here): login signs in a player and answers with the
 * login data whose token the Lewan server then checks; pay answers onPayFail (unpaid) unless a test sets
 * `paid`; role and server reports are kept nowhere. */
package com.lewanduo.sdk.service;

import android.app.Activity;

import com.lewanduo.sdk.activity.ILewanPayCallBack;
import com.lewanduo.sdk.view.LoginView;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LwService {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	private static final LwService INSTANCE = new LwService();
	private String appId;

	public static LwService getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, HashMap params) {
		appId = (String) params.get("app_id");
	}

	public void goToLogin(LoginView.LoginStateInfo listener) {
		try {
			listener.onLoginSuccess(new JSONObject().put("code", "LW12001").put("userId", "12001")
					.put("userName", "lewan_player").put("registTime", "2014-01-01 00:00:00")
					.put("password", "lw-session").put("token", "lw-token-12001").put("channelId", "lewan")
					.toString());
		} catch (JSONException e) {
			listener.onLoginFailed(e.getMessage());
		}
	}

	public void goToYBALPay(HashMap params, ILewanPayCallBack callBack) {
		TreeMap<String, Object> result = new TreeMap<String, Object>();
		result.put("gameOrderId", params.get("gameOrderId"));
		if (paid) {
			callBack.onPaySuccess(result);
		} else {
			callBack.onPayFail(result);
		}
	}

	public void goInServer(HashMap<String, String> params) {
	}

	public void userRoleInfo(HashMap<String, String> params) {
	}
}
