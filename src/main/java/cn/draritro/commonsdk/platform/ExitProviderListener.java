/*
 * Receives the callbacks from SFOnlineHelper.exit and takes no action in either case.
 */
package cn.draritro.commonsdk.platform;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;

class ExitProviderListener implements SFOnlineExitListener {

	ExitProviderListener(GangaSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onNoExiterProvide() {
	}

	@Override
	public void onSDKExit(boolean exit) {
	}

	final GangaSdk sdk;
}
