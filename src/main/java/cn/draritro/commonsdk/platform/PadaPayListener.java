/*
 * Passes SDK payment results to the session's callback through LoginManager.onChargeFinish:
 * failure is -2 and success is 0. The SDK error code and order info are only logged.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.pada.gamesdk.sdkinterface.IPayCallbackListener;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

class PadaPayListener implements IPayCallbackListener {

	final PlatformSession owner;

	PadaPayListener(PlatformSession padaSession) {
		this.owner = padaSession;
	}

	@Override
	public void onPadaPayFail(int errorCode) {
		LoginManager.onChargeFinish(PlatformSession
				.getCallback(owner), -2);
		LogUtil.log("APP Sample", "onPadaPayFail errorCode:" + errorCode);
	}

	@Override
	public void onPadaPaySuccess(PadaOrderInfo orderInfo) {
		LoginManager.onChargeFinish(PlatformSession
				.getCallback(owner), 0);
		LogUtil.log("APP Sample", "onPadaPaySuccess orderInfo:" + orderInfo);
	}

}
