/*
 * Reports the user backing out of Anzhi screens: a Login code becomes a cancelled login with code
 * 2, and the payment code becomes a cancelled charge with code -1.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import com.anzhi.usercenter.sdk.inter.KeybackCall;

class KeybackListener implements KeybackCall {
	KeybackListener(AnzhiSdk owner) {
		this.owner = owner;
	}

	final AnzhiSdk owner;

	@Override
	public void KeybackCall(String code) {
		if (!TextUtils.isEmpty(code)) {
			if ("Login".equals(code)) {
				owner.callBack.loginOnFinish("取消登陆", 2);
			}

			if ("GamePay ".equals(code)) {
				owner.callBack.chargeOnFinish("取消支付", -1);
			}
		}

	}

}
