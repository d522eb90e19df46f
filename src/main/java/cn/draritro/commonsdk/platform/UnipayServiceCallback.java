/*
 * Receives the Unipay payment result and stores its result code on the owner. It builds a JSON
 * record from the response, the owner's order id, pay rate and environment, and the static QQ user
 * info. On resultCode 0 it posts 9000 to the owner's handler and reports the JSON on a new
 * PayNotifyTask thread. Otherwise it posts 0, which PayResultHandler maps to -2.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayResponse;

import org.json.JSONException;
import org.json.JSONObject;

class UnipayServiceCallback extends IUnipayServiceCallBackPro.Stub {
	final QqPlatformSdk owner;

	UnipayServiceCallback(QqPlatformSdk sdk) {
		owner = sdk;
	}

	public void UnipayCallBack(UnipayResponse response) {
		LogUtil.log("UnipayPlugAPI",
				"UnipayCallBack \n\nresultCode = " + response.resultCode
						+ "\npayChannel = " + response.payChannel
						+ "\npayState = " + response.payState
						+ "\nproviderState = " + response.provideState
						+ "\nsaveType = " + response.extendInfo);
		owner.payResultCode = response.resultCode;
		JSONObject json = new JSONObject();
		try {
			json.put("resultCode", response.resultCode);
			json.put("payChannel", response.payChannel);
			json.put("payState", response.payState);
			json.put("providerState", response.provideState);
			json.put("saveNum", response.realSaveNum);
			json.put("resultMsg", response.resultMsg);
			json.put("extendInfo", response.extendInfo);

			json.put("order_id", owner.orderId);
			// The amount is the credited amount divided by the owner's pay rate; for example,
			// realSaveNum 100 with payRate 10 gives 10.
			json.put("amount", response.realSaveNum
					/ owner.payRate);
			json.put("appid", PhoneInfoUtil.getAppId(QqPlatformSdk.gameActivity));
			json.put("openkey", QqPlatformSdk.userInfo.accessToken);
			json.put("openid", QqPlatformSdk.userInfo.openid);
			json.put("pf", QqPlatformSdk.userInfo.pf);
			json.put("pfkey", QqPlatformSdk.userInfo.pkey);
			json.put("type", owner.env);
			// WeGameLoginObserver sets platformId at login, so the QQ pay token is added only
			// after a QQ login.
			if (QqPlatformSdk.platformId == WeGame.QQPLATID) {
				json.put("login_type", "qq");
				json.put("pay_token", QqPlatformSdk.userInfo.payToken);
			} else {
				json.put("login_type", "wx");
			}
			json.put("zoneid", PhoneInfoUtil.getServiceID(QqPlatformSdk.gameActivity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException only stops filling the record; this branch still runs with whatever keys
		// were already added.
		if (response.resultCode == 0) {
			owner.handler.sendEmptyMessage(9000);
			new Thread(new PayNotifyTask(UnipayServiceCallback.this, json))
					.start();

		} else {
			owner.handler.sendEmptyMessage(0);
		}

	}

	public void UnipayNeedLogin() {
		LogUtil.log("UnipayNeedLogin");
		owner.handler.sendEmptyMessage(-2);
	}
}
