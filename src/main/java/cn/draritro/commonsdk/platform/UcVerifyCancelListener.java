/*
 * When the verification progress dialog is canceled, cancels the session-verify task, interrupting
 * its background thread if it is running.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

class UcVerifyCancelListener implements DialogInterface.OnCancelListener {
	final UcSidVerifyTask task;

	UcVerifyCancelListener(UcSidVerifyTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
