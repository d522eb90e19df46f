/*
 * Handles autoLogin results. A failure is logged and reported as -1 through LoginManager. A
 * success is moved onto the UI thread of the controller's current activity, where YkLoginRunnable
 * continues.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.data.Bean;

class YkLoginListener implements YKCallBack {
	final LoginController owner;
	 YkLoginListener(LoginController controller) {
		owner = controller;
	}
	@Override
	public void onFailed(String message) {
		LogUtil.log("login failure ="+message);
		LoginManager.notifyLoginFinish(owner.activity, owner.callback,-1);
	}
	@Override
	public void onSuccess(final Bean bean) {
		// Needs a non-null activity, which login sets before calling autoLogin.
		owner.activity.runOnUiThread(new YkLoginRunnable(this, bean));
	}
}
