/*
 * Listener set by initBaiduSdk for account switches from Baidu's floating window. On code 0 it
 * refreshes loginUid, reports relogin code 4, fills the CommonBackLoginInfo singleton and logs in
 * again through LoginManager; -21 and any other code report code 1.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

final class SwitchAccountResponse implements IResponse {

	final BaiduSdk sdk;
	final Activity activity;

	SwitchAccountResponse(BaiduSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object data) {
		onResult(resultCode, resultDesc, (Void) data);
	}

	public void onResult(int resultCode, String resultDesc, Void data) {
		switch (resultCode) {
		case 0:
			// loginUid is updated first, so createOrder and submitExtendData use the new account
			// from this point on.
			BaiduSdk.loginUid = BDGameSDK.getLoginUid();
			sdk.callback.ReloginOnFinish("切换账号成功", 4);
			// 调用设置渠道登录状态信息接口
			CommonBackLoginInfo backLoginInfo = CommonBackLoginInfo
					.getInstance();
			backLoginInfo.userId = BaiduSdk.loginUid;
			backLoginInfo.statusCode = 0;
			backLoginInfo.isChangeUser = true;
			backLoginInfo.userName = BaiduSdk.loginUid;
			// The uid also serves as the user name, and the timestamp is the current time in
			// milliseconds as a string.
			backLoginInfo.timestamp = System.currentTimeMillis() + "";
			LoginManager.loginWithInfo(activity, backLoginInfo, "bridetra",
					sdk.callback);
			BDGameSDK.showFloatView(activity);
			break;
		case -21:
			sdk.callback.ReloginOnFinish("切换账号成功", 1);
			break;
		default:
			sdk.callback.ReloginOnFinish("切换账号成功", 1);
			break;
		}
	}

}
