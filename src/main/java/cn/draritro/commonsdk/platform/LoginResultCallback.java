/*
 * Handles a login callback for SdkEventHub. On code 0 it puts uid, time, signature, the "3k"
 * channel and the game id into session JSON on the CommonBackLoginInfo singleton, then reports
 * login success; other codes go to notifyError unchanged.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.api.LoginCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultCallback implements LoginCallBack {

	final SdkEventHub sdk;

	LoginResultCallback(SdkEventHub sdk) {
		this.sdk = sdk;
	}

	@Override
	public void callback(int code, String uid, String time, String signature,
			String crid) {
		// The uid is stored even when the login failed.
		SdkEventHub.uid = uid;
		if (code == 0) {
			SdkEventHub.uid = uid;
			JSONObject json = new JSONObject();
			// If any put throws JSONException, the success report is skipped and the callback
			// hears nothing.
			try {
				json.put("uid", uid);
				json.put("time", time);
				json.put("sign", signature);
				json.put("channel", "3k");
				json.put("game_id",
						PhoneInfoUtil.getGameId(sdk.activity));
				CommonBackLoginInfo.getInstance().setSessionData(json);
				CommonBackLoginInfo.getInstance().hasCheck = false;
				LoginManager.onLoginSuccess(sdk.activity, SdkEventHub.uid, "", "3k",
						SdkEventHub.callBack);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			sdk.notifyError(code);
		}
	}
}
