/*
 * Receives BaiNa SDK login and payment events, stores the account id on the owning BaiNaChannel at
 * login, and forwards results to the channel's callBack through LoginManager.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.baina.sdk.OnBNSDKListener;
import com.baina.sdk.entity.BNSDKOrderResult;

class BaiNaListener implements OnBNSDKListener {
	final BaiNaChannel channel;

	BaiNaListener(BaiNaChannel channel) {
		this.channel = channel;
	}

	public void OnLoginFinish(int resultCode, String accountId, String bnUserToken) {
		// An empty account id is treated as a failed login and reported with -1, which leaves any
		// earlier userId in place.
		if (TextUtils.isEmpty(accountId)) {
			channel.notifyCallback(-1);
			return;
		}
		channel.userId = accountId;
		LoginManager.onLoginSuccess(channel.activity, accountId, bnUserToken, "bn", channel.callBack);
	}

	public void OnLoginCancel() {
		channel.notifyCallback(-1);
	}

	public void OnOrderApply(String orderNo) {
	}

	public void OnOrderFinish(int result, BNSDKOrderResult orderResult) {
		LogUtil.log("SDK回调： 订单支付结束");
		LogUtil.log("返回码：" + result + " (100=成功，199=错误)");
		// Result details are only logged; the game is told 0 whatever result is, while a cancel
		// reports -2.
		if (orderResult != null) {
			LogUtil.log("订单号：" + orderResult.getOrderNo());
			LogUtil.log("支付方式：" + String.valueOf(orderResult.getPayBy()));
			LogUtil.log("金额：" + orderResult.getAmount());
			LogUtil.log("信息：" + orderResult.getMsg());
		}
		//【充值回调】
		LoginManager.onChargeFinish(channel.callBack, 0);
	}

	public void OnOrderCancel(String orderNo) {
		LoginManager.onChargeFinish(channel.callBack, -2);
	}
}
