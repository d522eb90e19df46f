/*
 * On exit confirmation, forwards "游戏退出" with code 0 to the owner's callback; the
 * no-third-party-exiter case does nothing.
 */
package cn.draritro.commonsdk.platform;

import com.sandglass.game.interf.SGExitCallbackInf;

class LinyouExitListener implements SGExitCallbackInf {

	LinyouExitListener(SdkContext context) {
		this.owner = context;
	}

	@Override
	public void onNo3rdExiterProvide() {

	}

	@Override
	public void onExit() {
		// 退出游戏
		this.owner.getCallBack().exitViewOnFinish("游戏退出", 0);
	}

	final SdkContext owner;
}
