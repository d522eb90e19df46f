/*
 * Maps the game SDK's exit-dialog result to the owner's callback. Code -703 reports "continue
 * game" with -1, code -702 reports "game exit" with 0, and other codes report nothing.
 */
package cn.draritro.commonsdk.platform;

import cn.uc.gamesdk.UCCallbackListener;

@SuppressWarnings("unchecked")
class UcExitListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	UcExitListener(UcSdkAdapter sdkAdapter) {
		this.owner = sdkAdapter;
	}
	
	public void callback(int code, Object msg) {
		onExit(code, (String) msg);
	}
	
    public void onExit(int code, String msg) {
        if (-703 == code) {
        	owner.callBack.exitViewOnFinish("继续游戏", -1);
        } else if (-702 == code) {
        	owner.callBack.exitViewOnFinish("游戏退出", 0);
        }
    }
}
