/*
 * Reports an account switch to the game callback with 0. It does so only when the SDK returns code
 * 0 and the owner's loginPending flag is set, which the session-verify task sets after a
 * successful login.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.uc.gamesdk.UCCallbackListener;

@SuppressWarnings("unchecked")
class UcSwitchAccountListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	final CommonSdkCallBack callback;
	
	UcSwitchAccountListener(UcSdkAdapter sdkAdapter, CommonSdkCallBack callback) {
		this.owner = sdkAdapter;
		this.callback = callback;
	}

	public void callback(int code, Object msg) {
		onSwitchAccount(code, (String) msg);
	}
	
    public void onSwitchAccount(int code, String msg) {
        if (code == 0 && owner.loginPending) {
        	callback.ReloginOnFinish("用户切换账号", 0);
        }
    }
}
