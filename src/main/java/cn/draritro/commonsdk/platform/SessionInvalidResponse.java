/*
 * Listener registered in initBaiduSdk for Baidu session expiry: code 0 reports a relogin with code
 * 3 through the init callback, and any other code is ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.baidu.gamesdk.IResponse;

final class SessionInvalidResponse implements IResponse {

	final BaiduSdk sdk;

	SessionInvalidResponse(BaiduSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object data) {
		onResult(resultCode, resultDesc, (Void) data);
	}

	public void onResult(int resultCode, String resultDesc, Void data) {
		switch (resultCode) {
		case 0:
			LogUtil.log("setSessionInvalidListener 用户回话失效");
			sdk.callback.ReloginOnFinish("切换账号成功", 3);
			break;

		default:
			break;
		}
	}

}
