/*
 * Maps Baidu's login result onto the common callbacks: 0 stores the Baidu uid in BaiduSdk.loginUid
 * and reports success, -20 reports code 2, and any other code reports -1.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

final class LoginResponse implements IResponse {

	final BaiduSdk sdk;
	final  Activity activity;

	LoginResponse(BaiduSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	public void onResult(int resultCode, String resultDesc, Void data) {
		switch (resultCode) {
		case 0:
			LogUtil.log("登录成功");
			BaiduSdk.loginUid = BDGameSDK.getLoginUid();
			// The uid is passed as both the user id and the name argument; the float view then
			// shows on this response's own activity.
			LoginManager.onLoginSuccess(sdk.activity, BaiduSdk.loginUid, BaiduSdk.loginUid,
					"bridetra", sdk.callback);

			BDGameSDK.showFloatView(activity);
			break;
        case -20:
        	LogUtil.log("取消登录");
			sdk.notifyError(2);
			break;
		default:
			LogUtil.log("登录失败");
			sdk.notifyError(-1);
			break;
		}
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object data) {
		onResult(resultCode, resultDesc, (Void) data);
	}
}
