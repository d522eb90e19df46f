/*
 * When the login dialog is cancelled, reports login finished to the owner's callback with code 2
 * and a closed-login message.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

class CancelLoginListener implements DialogInterface.OnCancelListener {
	final QqPlatformSdk owner;

	CancelLoginListener(QqPlatformSdk sdk) {
		owner = sdk;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.callBack.loginOnFinish("关闭登陆界面",
				2);
	}
}
