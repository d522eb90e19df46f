/*
 * Completes a Zhangyue login from the String that UidVerifyTask puts in msg.obj. "ok" reports
 * success with the uid as both ids and channel "zhangyue"; any other text reports -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

class ZhangyueLoginResultHandler extends Handler { 
	
	final ZhangyueLoginManager manager;

	ZhangyueLoginResultHandler(ZhangyueLoginManager manager) {
		this.manager = manager;
	}

	public void handleMessage(Message msg) { if (((String)msg.obj).equals("ok"))
	    {
	      LoginManager.onLoginSuccess(ZhangyueLoginManager.getActivity(this.manager), ZhangyueLoginManager.getUid(), ZhangyueLoginManager.getUid(), "zhangyue", ZhangyueLoginManager.getCallback());
	      
	      return;
	    }
	    LoginManager.notifyLoginFinish(ZhangyueLoginManager.getActivity(this.manager), ZhangyueLoginManager.getCallback(), -1);
	    }
}
