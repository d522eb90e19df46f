package cn.draritro.commonsdk.platform;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;

class ExitProviderListener implements SFOnlineExitListener {

	ExitProviderListener(GangaSdk sdk) {
		this.sdk = sdk;
	}

	/** The channel has no exit dialog: the game shows its own (2). */
	@Override
	public void onNoExiterProvide() {
		sdk.callBack.exitViewOnFinish("弹出游戏自带的退出确认框", 2);
	}

	/** The player left (0) or stayed (-1) in the channel's exit dialog. */
	@Override
	public void onSDKExit(boolean exit) {
		if (exit) {
			sdk.callBack.exitViewOnFinish("退出游戏", 0);
		} else {
			sdk.callBack.exitViewOnFinish("继续游戏", -1);
		}
	}

	final GangaSdk sdk;
}
