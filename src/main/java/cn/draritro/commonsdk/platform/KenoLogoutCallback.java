/*
 * Reports logout success with code 0 to the adapter's callBack, whatever code the Keno SDK passes.
 */
package cn.draritro.commonsdk.platform;

import com.bykernel.sdk.KNCallbackListener;

class KenoLogoutCallback implements KNCallbackListener {
	final KenoSdkAdapter keno;

	KenoLogoutCallback(KenoSdkAdapter keno) {
		this.keno= keno;
	}

	@Override
	public void callback(int code, String msg) {
		keno.callBack.logoutOnFinish("注销成功",0);
	}

}
