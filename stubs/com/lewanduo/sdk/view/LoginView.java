/* Stand-in for the Lewan SDK login view's callback holder (see LwService). */
package com.lewanduo.sdk.view;

public class LoginView {
	public interface LoginStateInfo {
		void onLoginSuccess(String jsonData);

		void onLoginFailed(String failedMsg);

		void onLoginCancel();
	}
}
