package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class QihooLoginCallback implements IDispatcherCallback {

	final Qihoo360Sdk handler;

	QihooLoginCallback(Qihoo360Sdk handler) {
		this.handler = handler;
	}

	@Override
	public void onFinished(String errMsg) {
		// Qihoo360Sdk.pay hands this callback to the pay page, so each finish message is a charge
		// result.
		handler.handleChargeResult(errMsg);

	}

}
