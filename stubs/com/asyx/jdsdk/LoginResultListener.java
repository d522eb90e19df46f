/* Stand-in for an AsGame SDK callback (see ASGameSDK). */
package com.asyx.jdsdk;

public interface LoginResultListener {
	void loginSuccess(String userId, String sessionToken);
	void loginFail();
}
