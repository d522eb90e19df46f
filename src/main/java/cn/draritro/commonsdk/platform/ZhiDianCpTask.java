/*
 * Runnable for the y6 channel that runs on its own thread. It submits role extend data with the
 * whole seconds since ZhiDianSdk.loginTime, then passes the server id to ZhiDianManager.setCpArea.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhidian.gamesdk.manager.ZhiDianManager;

 class ZhiDianCpTask implements Runnable { 
	 final ZhiDianSdk owner;
	 
	 final CommonSdkExtendData extendData;
     
	 final Activity activity;
	 
	 ZhiDianCpTask(ZhiDianSdk owner,CommonSdkExtendData extendData,Activity activity) {

		    this.owner = owner;
			this.extendData = extendData;
			this.activity = activity;
		}
	 public void run() {
	    Looper.prepare();
	    
	    long l = System.currentTimeMillis() - ZhiDianSdk.loginTime;
	    // Nothing is submitted when no user is set (null, or "" after logout) or no data was
	    // passed. isFirst is still set below in every case.
	    if ((!TextUtils.isEmpty(owner.userId))&& extendData!=null)
	    {
	      
	      ApiClient.getInstance(activity).submitExtendData(owner.userId, extendData, l / 1000L + "", "y6");
	   
	      // setCpArea is skipped when the server id is null or empty, even though the data was
	      // already submitted.
	      if (!TextUtils.isEmpty(extendData.getServceId()))
	        ZhiDianManager.setCpArea(extendData.getServceId());
	    }
	    PhoneInfoUtil.isFirst = true;
	    // The looper quits first, so loop() returns and this thread exits.
	    Looper.myLooper().quitSafely();
	    Looper.loop();
	  }
}
