/*
 * Asks the server to sign an order, then starts the Meizu online payment. With code 200 it reads
 * sign and sign_type from the reply, stores them on the shared MeizuSdkManager and builds an
 * MzBuyInfo. The buy info uses those fields, the manager's order fields, orderId and the static
 * uid. payOnline is then called with a MeizuPayCallback, which reports the result.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import org.json.JSONObject;

class MeizuPayTask implements Runnable {
	final MeizuSdkManager sdk;
	final JSONObject orderJson;
	final String orderId;
	
	MeizuPayTask(MeizuSdkManager sdk, JSONObject orderJson, String orderId) {
		super();
		this.sdk = sdk;
		this.orderJson = orderJson;
		this.orderId = orderId;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		try {
			JSONObject result = new JSONObject(ApiClient.getInstance(sdk.activity)
					.requestOrder(orderJson.toString()));
			if (result.getInt("code") == 200) {
				// "value" holds a JSON string, not an object, so it is parsed a second time.
				JSONObject value = new JSONObject(result.getString("value"));
				sdk.sign = value.getString("sign");
				sdk.signType = value.getString("sign_type");
				LogUtil.log("sign--" + sdk.sign);
			} else {
				// The order was not signed: the charge ends unpaid, without a pay.
				LoginManager.onChargeFinish(sdk.callback, -2);
				return;
			}
			
			// All fields except the sign fields and orderId are read from sdk, so they must be set
			// there before this task runs.
			sdk.buyInfo = new MzBuyInfo().setBuyCount(sdk.buyCount)
					.setCpUserInfo(sdk.cpUserInfo).setOrderAmount(sdk.orderAmount)
					.setOrderId(orderId).setPerPrice(sdk.perPrice)
					.setProductBody(sdk.productBody).setProductId(sdk.productId)
					.setProductSubject(sdk.productSubject)
					.setProductUnit(sdk.productUnit).setSign(sdk.sign)
					.setSignType(sdk.signType).setCreateTime(sdk.createTime)
					.setAppid(sdk.appId).setUserUid(MeizuSdkManager.uid)
					.setPayType(sdk.payType);
			LogUtil.log("----buyInfo" + sdk.buyInfo.toString());
			
			// The callback gets this task and reaches sdk.callback through it.
			MzGameCenterPlatform.payOnline(sdk.activity, sdk.buyInfo, new MeizuPayCallback(this));
			
			
		} catch (Exception e) {
			// No reply, or one that does not parse: the charge ends unpaid.
			e.printStackTrace();
			LoginManager.onChargeFinish(sdk.callback, -2);
		}
		// The looper quits first, so Looper.loop() returns after payOnline is called.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
