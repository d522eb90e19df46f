/*
 * Runs on a worker thread that is started after a successful Unipay payment. It reports the
 * collected payment JSON to the server through ApiClient, under the QQ SDK's static login channel.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.ApiClient;

import org.json.JSONObject;

class PayNotifyTask implements Runnable {
	final UnipayServiceCallback owner;
	final JSONObject params;

	PayNotifyTask(UnipayServiceCallback callback, JSONObject jsonObject) {
		owner = callback;
		params = jsonObject;
	}

	@Override
	public void run() {
		if (owner.owner.platformChannelId == 33) {
			ApiClient.getInstance(QqPlatformSdk.gameActivity).reportPayResult(
					QqPlatformSdk.loginChannel, params);
		} else {
			ApiClient.getInstance(QqPlatformSdk.gameActivity).reportPayResult(
					QqPlatformSdk.loginChannel, params);
		}

	}
}
