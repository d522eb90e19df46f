package cn.draritro.commonsdk.platform;

import com.anzhi.usercenter.sdk.inter.InitSDKCallback;

/**
 * Anzhi's init listener. AnzhiSdk.init reports success at once, so nothing is left to do here.
 */
class AnzhiInitCallback implements InitSDKCallback {
	final AnzhiSdk owner;

	AnzhiInitCallback(AnzhiSdk owner) {
		this.owner = owner;
	}

	/**
	 * Reporting here would tell the game of init twice, since AnzhiSdk.init already reports it.
	 */
	@Override
	public void onInitFinish() {
	}
}
