package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class QihooLoginCallback implements IDispatcherCallback {

	final Qihoo360Sdk handler;

	QihooLoginCallback(Qihoo360Sdk handler) {
		this.handler = handler;
	}

	@Override
	public void onFinished(String errMsg) {
		// Every finish message is handed to handleChargeResult, even though this is the login
		// callback.
		handler.handleChargeResult(errMsg);

	}

}
