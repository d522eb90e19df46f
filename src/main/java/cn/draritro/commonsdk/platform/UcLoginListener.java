/*
 * Routes the game SDK's login result. Code 0 starts server verification of the session id, -10
 * notifies the owner with -1, -600 notifies it with 2, and other codes are ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

@SuppressWarnings("unchecked")
class UcLoginListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	UcLoginListener(UcSdkAdapter sdkAdapter) {
		this.owner = sdkAdapter;
	}

	@Override
	public void callback(int code, Object msg) {
		onLogin(code, (String) msg);
	}
	
	public void onLogin(int code, String msg) {
        if (code == 0) {
        	new UcSidVerifyTask(owner, UCGameSDK.defaultSDK().getSid()).execute();
        }
        if (code == -10) {
        	owner.notifyCallback(-1);
        }
        if (code == -600) {
        	owner.notifyCallback(2);
        }
    }
}
