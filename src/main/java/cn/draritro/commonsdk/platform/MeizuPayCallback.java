/*
 * Turns the Meizu pay result into LoginManager.onChargeFinish on the callback of the task's
 * manager: 0 for success, and -2 for every other flag.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzPayListener;

class MeizuPayCallback implements MzPayListener {
	final MeizuPayTask payTask;

	MeizuPayCallback(MeizuPayTask payTask) {
		super();
		this.payTask = payTask;
	}
	
	@Override
	public void onPayResult(int callBackOutFlags, MzBuyInfo buyInfo,
			String mflymeAuth) {
		switch (callBackOutFlags) {
		case 0: // 支付成功
			LogUtil.log("支付成功 : " + buyInfo.getOrderId());
			LoginManager.onChargeFinish(payTask.sdk.callback, 0);
			break;
		// A cancel and a failure both report -2, so only the log shows them apart.
		case 2: // 用户取消操作
			LoginManager.onChargeFinish(payTask.sdk.callback, -2);
			break;
		default: // 支付失败
			LoginManager.onChargeFinish(payTask.sdk.callback, -2);
			LogUtil.log("支付失败 : " + mflymeAuth + " , code = " + callBackOutFlags);
			break;
		}
	}
}
