/*
 * After ten seconds, closes the verification progress dialog if it still shows; the verification
 * request keeps running.
 */
package cn.draritro.commonsdk.platform;

/**
 * 计时线程
 */
class LoginVerifyTimeoutTask implements Runnable {

	LoginVerifyTimeoutTask(LoginVerifyTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(10000);
			if (task.owner.getProgressDialog() != null
					&& task.owner.getProgressDialog().isShowing()) {
				task.owner.getProgressDialog().cancel();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	final LoginVerifyTask task;
}
