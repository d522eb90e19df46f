/*
 * Waits 500 ms on its own thread, then sends an empty message so BaiduSdk's handler fetches
 * announcements on the handler's thread.
 */
package cn.draritro.commonsdk.platform;

import android.os.Message;

final class InitDelayRunnable implements Runnable {

	final InitResponse response;

	InitDelayRunnable(InitResponse response) {
		this.response = response;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			response.sdk.handler.sendMessage(new Message());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
