/*
 * Maps CCPay payment results to the common charge callback: status "0000" or "0001" reports 0, and
 * anything else reports -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.lion.ccpay.pay.PayListener;
import com.lion.ccpay.pay.vo.PayResult;

class CcPayPayListener implements PayListener {
	final CcPayChannel channel;

	CcPayPayListener(CcPayChannel channel) {
		this.channel = channel;
	}

	public void onPayResult(PayResult payResult) {
		// payResult and its statusCode must be non-null; a null would throw here.
		if (payResult.statusCode.equals("0000") || payResult.statusCode.equals("0001")) {
			LoginManager.onChargeFinish(channel.callBack, 0);
		} else {
			LoginManager.onChargeFinish(channel.callBack, -1);
		}
	}

	public void onComplete(Object obj) {
		onPayResult((PayResult) obj);
	}
}
