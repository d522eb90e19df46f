/*
 * Cancels the AccountVerifyTask with interruption when its progress dialog is cancelled, so its
 * result is never handled.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

class VerifyCancelListener implements DialogInterface.OnCancelListener {

	final AccountVerifyTask task;

	VerifyCancelListener(AccountVerifyTask accountVerifyTask) {
		task = accountVerifyTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
