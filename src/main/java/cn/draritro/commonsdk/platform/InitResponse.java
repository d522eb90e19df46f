/*
 * Receives Baidu's init result: code 0 reports success and schedules the delayed announcement
 * fetch, and any other code reports -1 through the init callback.
 */
package cn.draritro.commonsdk.platform;

import com.baidu.gamesdk.IResponse;

final class InitResponse implements IResponse {

	final BaiduSdk sdk;

	InitResponse(BaiduSdk sdk) {
		this.sdk = sdk;
	}

	public void onResult(int resultCode, String resultDesc, Void data) {
		switch (resultCode) {
		case 0:
			sdk.callback.initOnFinish("初始化成功", 0);
			// 稍后在主线程获取公告
			new Thread(new InitDelayRunnable(this)).start();
			break;
		default:
			sdk.callback.initOnFinish("初始化失败", -1);
			break;
		}
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object data) {
		onResult(resultCode, resultDesc, (Void) data);
	}

}
