/*
 * Relays the outcome of a product charge started by GangaSdk.chargeByProduct to the SDK callback,
 * code 0 on success and -2 on failure, and shows the order number on the given activity.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.SessionManager;

import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

class ChargeResultListener implements SFOnlinePayResultListener {

	ChargeResultListener(GangaSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public void onFailed(String reason) {
		LoginManager.onChargeFinish(sdk.callBack, -2);
	}

	@Override
	public void onSuccess(String result) {
		LoginManager.onChargeFinish(sdk.callBack, 0);
	}

	@Override
	public void onOderNo(String orderNo) {
		SessionManager.showOrderNo("订单号:" + orderNo, activity);
	}

	final GangaSdk sdk;
	final Activity activity;
}
