/*
 * Waits 10 seconds, then cancels the owner's verification dialog if it is still showing; an
 * interrupt during the wait skips the cancel.
 */
package cn.draritro.commonsdk.platform;

class UcVerifyTimeoutRunnable implements Runnable {
	final UcSidVerifyTask task;

	UcVerifyTimeoutRunnable(UcSidVerifyTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(10 * 1000);
			if (task.owner.dialog != null && task.owner.dialog.isShowing()) {
				task.owner.dialog.cancel();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
