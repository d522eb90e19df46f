/*
 * Cancels the verification task, interrupting it if running, when the user dismisses its progress
 * dialog.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

/**
 * 对话框监听类
 */
class LoginVerifyCancelListener implements DialogInterface.OnCancelListener {

	LoginVerifyCancelListener(LoginVerifyTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

	final LoginVerifyTask task;
}
