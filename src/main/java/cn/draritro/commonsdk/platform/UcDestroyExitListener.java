/*
 * Accepts a game SDK callback and casts its message to a String, then does nothing, so the result
 * is dropped.
 */
package cn.draritro.commonsdk.platform;

import cn.uc.gamesdk.UCCallbackListener;

@SuppressWarnings("unchecked")
class UcDestroyExitListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	UcDestroyExitListener(UcSdkAdapter sdkAdapter) {
		this.owner = sdkAdapter;
	}
	
	public void callback(int code, Object msg) {
		onNoop(code, (String) msg);
	}

	public void onNoop(int code, String msg) {}
}
