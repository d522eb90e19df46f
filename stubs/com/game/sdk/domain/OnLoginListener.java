/* Stand-in for the Lb (TTW) SDK login listener (see TTWSDKManager). */
package com.game.sdk.domain;

public interface OnLoginListener {
	void loginSuccess(LogincallBack result);

	void loginError(LoginErrorMsg error);
}
