/* Stand-in for the AnGuo (Kuaiyong) login and logout callback (see AnGuoManager). */
package com.anguotech.sdk.interfaces;

import com.anguotech.sdk.bean.UserInfoLogin;

public interface LoginCallBack {
	void onLoginSuccess(UserInfoLogin login);

	void onLoginFailed(String message);

	void onLoginCancel();

	void onLogoutSuccess(String message);

	void onLogoutFailed(String message);

	void onLogoutCancel();
}
