/*
 * Handles the Jiubang login result: code 1 marks the owner logged in and stores the user id in a
 * static field, and any other code reports failure.
 */
package cn.draritro.commonsdk.platform;

import com.jiubang.game2324.LoginCallBack;

class JiubangAccountCallback implements LoginCallBack {
	final JiubangSdk owner;

	JiubangAccountCallback(JiubangSdk sdk) {
		owner = sdk;
	}

	public void callback(int code, String userSystemId, String message) {

		if (code == 1) {
			owner.loggedIn = true;
			JiubangSdk.userId = userSystemId;
		} else {
			owner.onLoginFailed();
		}
	}
}
