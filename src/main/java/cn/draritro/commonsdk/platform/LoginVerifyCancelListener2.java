package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog cancels the verify task with interrupt allowed.
 */
class LoginVerifyCancelListener2 implements DialogInterface.OnCancelListener {
	final LoginVerifyTask2 task;

	LoginVerifyCancelListener2(LoginVerifyTask2 task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
