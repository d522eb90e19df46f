/*
 * Completes an account switch: once the Keno SDK finishes logging out, it starts a fresh login
 * with the saved activity and login info, whatever the result code.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.bykernel.sdk.KNCallbackListener;

class KenoReloginCallback implements KNCallbackListener {

	final KenoSdkAdapter keno;
	final Activity activity;
	final CommonSdkLoginInfo loginInfo;

	KenoReloginCallback(KenoSdkAdapter keno, Activity activity,
			CommonSdkLoginInfo loginInfo) {
		this.keno= keno;
		this.activity = activity;
		this.loginInfo = loginInfo;
	}

	@Override
	public void callback(int code, String msg) {
		keno.login(activity, loginInfo);
	}
}
