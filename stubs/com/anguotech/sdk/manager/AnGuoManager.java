/* Stand-in for the AnGuo (Kuaiyong) SDK (cannot be had here): init succeeds when given an app key, login
 * signs in a player, logout answers through the login callback, pay keeps its PayInfo and answers unpaid
 * unless a test sets `paid`, and the bubble shows nothing. */
package com.anguotech.sdk.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.anguotech.sdk.bean.PayInfo;
import com.anguotech.sdk.bean.UserInfoLogin;
import com.anguotech.sdk.interfaces.InitCallBack;
import com.anguotech.sdk.interfaces.LoginCallBack;
import com.anguotech.sdk.interfaces.PayCallBack;

public class AnGuoManager {
	/** What pay answers: false (unpaid) unless a test sets it. */
	public static boolean paid;
	/** The last pay asked for. */
	public static PayInfo lastPay;
	private static final AnGuoManager INSTANCE = new AnGuoManager();
	private LoginCallBack loginCallBack;

	public static AnGuoManager Instance() {
		return INSTANCE;
	}

	public void Init(Activity activity, String appKey, InitCallBack callBack) {
		if (TextUtils.isEmpty(appKey)) {
			callBack.onFailed("no app key");
		} else {
			callBack.onSuccess("init ok");
		}
	}

	public void Login(LoginCallBack callBack) {
		loginCallBack = callBack;
		callBack.onLoginSuccess(new UserInfoLogin("90001", "anguo_player"));
	}

	public void Logout() {
		if (loginCallBack != null) {
			loginCallBack.onLogoutSuccess("logout ok");
		}
	}

	public void Pay(PayInfo info, PayCallBack callBack) {
		lastPay = info;
		if (paid) {
			callBack.onSuccess(info);
		} else {
			callBack.onFail("unpaid");
		}
	}

	public void isShowBobble(Activity activity, boolean show) {
	}
}
