/*
 * Reports payment results through LoginManager.onChargeFinish using the same codes as the pada
 * listener: -2 on failure and 0 on success. The SDK message or bean is logged first.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YkPayListener implements YKCallBack {
	final LoginController owner;
	 YkPayListener(LoginController controller) {
		owner=controller;
	}
	@Override
	public void onFailed(String message) {
		LogUtil.log(message.toString()+"=pay failed");
		LoginManager.onChargeFinish(owner.callback, -2);
	}

	@Override
	public void onSuccess(Bean bean) {
		LogUtil.log(bean.toString()+"=pay success");
		LoginManager.onChargeFinish(owner.callback, 0);
		
	}
}
