/*
 * Reports the SDK init result through the callback given at construction, not the controller's
 * field. Success is 0, and failure is -1 with the SDK message appended.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YkInitListener implements YKCallBack {
	final LoginController owner;
	final CommonSdkCallBack callback;
	 YkInitListener( LoginController loginController,CommonSdkCallBack commonSdkCallBack) {
		owner = loginController;
		this.callback = commonSdkCallBack;
	}
	@Override
	public void onFailed(String message) {
		callback.initOnFinish("初始化失败" + message, -1);
	}

	@Override
	public void onSuccess(Bean bean) {
		callback.initOnFinish("初始化成功", 0);
	}
}
