/*
 * Receives the Zhangyue account provider's callbacks. An error, or a result that is not
 * authorized, ends the login with -1 through LoginManager. An authorized result starts a
 * UidVerifyTask, which checks the uid and token with the server before the login completes.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.zhangyue.iReader.account.IAccountProviderListener;

class AccountListener implements IAccountProviderListener{
	final ZhangyueLoginManager owner;

	AccountListener(ZhangyueLoginManager owner) { this.owner = owner;
	}
	 

	public void onError(int code) {
      
		  String TAG  = "LOG";
		    Log.e(TAG, "ERROR:" + code);
		    LoginManager.notifyLoginFinish(ZhangyueLoginManager.getActivity(this.owner), ZhangyueLoginManager.getCallback(), -1);
		    }@Override
		  
	public void onResult(boolean authorized, String uid, String token)
	{
		  if (authorized) {
			    
		    
		      LogUtil.log("授权成功，去服务器校验登陆 uid = " + uid);
		      // Verification runs as an AsyncTask, and its outcome is reported from UidVerifyTask.
		      // The return keeps the failure call below for the unauthorized case only.
		      new UidVerifyTask(this.owner, ZhangyueLoginManager.getAppId(this.owner), uid, token, "1.0").execute(new Void[0]);
		      
		      
		  
		      return;
		    }
		    LoginManager.notifyLoginFinish(ZhangyueLoginManager.getActivity(this.owner), ZhangyueLoginManager.getCallback(), -1);
		    }
	}
