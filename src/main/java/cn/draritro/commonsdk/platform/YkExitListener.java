/*
 * Reports the SDK's quit result through exitViewOnFinish: 0 on success, and -1 with the SDK
 * message on failure.
 */
package cn.draritro.commonsdk.platform;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

  class YkExitListener implements YKCallBack {
	final LoginController owner;
	YkExitListener( LoginController controller) {
		owner=controller;
	}
	@Override
	public void onFailed(String message) {
		owner.callback.exitViewOnFinish("退出失败="+message, -1);
	}

	@Override
	public void onSuccess(Bean bean) {
		owner.callback.exitViewOnFinish("退出成功", 0);
	}
}
