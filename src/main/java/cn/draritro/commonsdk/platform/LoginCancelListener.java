/*
 * Cancels the owner's running account task when the dialog is cancelled, closes the owner's
 * progress dialog and reports error code -1; nothing happens if no task is set.
 */
package cn.draritro.commonsdk.platform;

import android.content.DialogInterface;

class LoginCancelListener implements android.content.DialogInterface.OnCancelListener {
	 final Qihoo360Sdk owner;


	LoginCancelListener(Qihoo360Sdk sdk) {
		owner=sdk;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.accountTask != null) {
			owner.accountTask.cancel(true);
			owner.progressDialog.cancel();
			owner.handleError(-1);
		}
	}
}
