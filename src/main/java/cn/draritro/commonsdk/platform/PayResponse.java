/*
 * Turns Baidu's pay result into a charge callback code and a toast: 0 and -32 report 0, while -31
 * and -30 report -2.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.ToastUtil;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

final class PayResponse implements IResponse {

	final BaiduSdk sdk;
	final Activity activity;

	PayResponse(BaiduSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	public void onResult(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
		String resultStr = "";
		switch (resultCode) {
		case 0:
			// The success text carries Baidu's description after a colon.
			resultStr = "支付成功" + ":" + resultDesc;
			LoginManager.onChargeFinish(sdk.callback, 0);
			break;
		case -31:
			resultStr = "支付失败：" + resultDesc;
			LoginManager.onChargeFinish(sdk.callback, -2);
			break;
		case -30:
			resultStr = "取消支付";
			LoginManager.onChargeFinish(sdk.callback, -2);
			break;
		case -32:
			resultStr = "订单已经提交，支付结果未知";
			LoginManager.onChargeFinish(sdk.callback, 0);
			break;
		}
		// Any other result code makes no charge callback, yet the code still logs and shows a
		// toast with an empty message.
		LogUtil.log("支付结果--" + resultStr);
		ToastUtil.show(activity, resultStr);
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object data) {
		onResult(resultCode, resultDesc, (PayOrderInfo) data);
	}

}
