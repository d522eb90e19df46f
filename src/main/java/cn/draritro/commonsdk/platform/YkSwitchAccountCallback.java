/*
 * When the SDK signals an account switch, logs out with the given context and reports
 * ReloginOnFinish with code 0 through the controller's callback.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;

import com.youku.gamesdk.act.YKCallBackWithContext;
import com.youku.gamesdk.act.YKPlatform;

class YkSwitchAccountCallback implements YKCallBackWithContext {
	final LoginController owner;

	YkSwitchAccountCallback(LoginController controller) {
		owner = controller;
	}
	@Override
	public void callback(Context context) {
		YKPlatform.logout(context);
		owner.callback.ReloginOnFinish("切换账号", 0);
	}
}
