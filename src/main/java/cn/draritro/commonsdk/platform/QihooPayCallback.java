package cn.draritro.commonsdk.platform;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Hands the 360 pay page's raw result string, unparsed, to Qihoo360Sdk.
 */
class QihooPayCallback implements IDispatcherCallback {

	final Qihoo360Sdk owner;

	QihooPayCallback(Qihoo360Sdk owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished(String data) {
		// Qihoo360Sdk.pay hands this callback to the pay page, so each finish message is a charge
		// result.
		owner.handleChargeResult(data);

	}

}
