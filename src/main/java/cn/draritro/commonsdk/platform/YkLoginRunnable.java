/*
 * On the UI thread, takes the session token from the logged-in user and hands it to the
 * controller's background login worker.
 */
package cn.draritro.commonsdk.platform;

import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;

class YkLoginRunnable implements Runnable{
	final YkLoginListener owner;
	final Bean bean;
	 YkLoginRunnable(YkLoginListener ykLoginListener, Bean bean) {
		this.owner=ykLoginListener;
		this.bean=bean;
	}

	@Override
	public void run() {
		// The cast assumes the SDK passes a YKGameUser; any other Bean throws ClassCastException.
		YKGameUser yKGameUser = (YKGameUser) bean;
		String sessionToken = yKGameUser.getSession();
		yKGameUser.getUserName();
		owner.owner.startWorker(sessionToken);				
	}
}
