/*
 * Receives a game SDK callback, casts its message to a String and writes it to the log after the
 * prefix "callback"; the code is ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.uc.gamesdk.UCCallbackListener;

@SuppressWarnings("unchecked")
class CallbackLogger implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	CallbackLogger(UcSdkAdapter sdkAdapter) {
		this.owner = sdkAdapter;
	}
	
	public void callback(int code, Object msg) {
		onLog(code, (String) msg);
	}
	
    public void onLog(int code, String msg) {
    	LogUtil.log("callback" + msg);
    }
}
