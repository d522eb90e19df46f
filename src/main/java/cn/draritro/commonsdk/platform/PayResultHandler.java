/*
 * Turns pay-result messages into charge callbacks: what 9000 reports 0, and any other what reports
 * -2, including the 0 and -2 that UnipayServiceCallback posts.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

class PayResultHandler extends Handler {
	final QqPlatformSdk owner;

	PayResultHandler(QqPlatformSdk sdk) {
		owner = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 9000) {
			LoginManager.onChargeFinish(owner.callBack,
					0);
		} else {
			LoginManager.onChargeFinish(owner.callBack,
					-2);
		}
	}
}
