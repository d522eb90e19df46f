/*
 * Runnable that reports role extend data for the 360 channel from its own worker thread. It sends
 * the current user id from CommonBackLoginInfo and the whole seconds since Qihoo360Sdk.loginTime.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class QihooExtendDataTask implements Runnable { 
	
	 final Qihoo360Sdk owner;
	 
	 final Activity activity;
	 
	 final CommonSdkExtendData extendData;
	 
	 
	   QihooExtendDataTask(Qihoo360Sdk owner, Activity activity,
				CommonSdkExtendData extendData) {

		    this.owner = owner;
		    this.activity = activity;
			this.extendData = extendData;
		}

	/**
	 * The Looper quits once the report is done, so the thread ends.
	 */
	public void run() { Looper.prepare();
	    
	    // Long division drops the remainder, so 65400 ms elapsed is sent as the string "65".
	    long elapsed = System.currentTimeMillis() - Qihoo360Sdk.loginTime;
	    ApiClient.getInstance(this.activity).submitExtendData(CommonBackLoginInfo.getInstance().userId, this.extendData, elapsed / 1000L + "", "360");
	
	    Looper.myLooper().quitSafely();
	    Looper.loop(); }
}
