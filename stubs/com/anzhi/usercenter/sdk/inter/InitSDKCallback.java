/* Stand-in for the Anzhi SDK's init callback, the third parameter of azinitSDK (see AnzhiUserCenter). */
package com.anzhi.usercenter.sdk.inter;

public interface InitSDKCallback {
	void onInitFinish();
}
