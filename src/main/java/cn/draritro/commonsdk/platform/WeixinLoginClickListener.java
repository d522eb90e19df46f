/*
 * Click handler for the WeChat button of the login dialog: it starts an MSDK Weixin login, then
 * closes the dialog whatever the outcome.
 */
package cn.draritro.commonsdk.platform;

import android.view.View;

import cn.draritro.commonsdk.util.LoginDialog;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

class WeixinLoginClickListener implements View.OnClickListener {
	final QqPlatformSdk owner;
	final LoginDialog dialog;

	WeixinLoginClickListener(QqPlatformSdk sdk, LoginDialog loginDialog) {
		owner = sdk;
		dialog = loginDialog;
	}

	@Override
	public void onClick(View v) {
		WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
		dialog.dismiss();
	}
}
