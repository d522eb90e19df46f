/*
 * Runnable that sends role extend data for the Zhangyue channel from a worker thread. It includes
 * the manager's uid and the whole seconds since ZhangyueLoginManager.getStartTime(), then sets
 * PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

  class ZhangyueLoginTask implements Runnable
  {

		final ZhangyueLoginManager owner;
		final Activity activity;
		final CommonSdkExtendData extendData;

		ZhangyueLoginTask(ZhangyueLoginManager owner, Activity activity,
				CommonSdkExtendData extendData) {
			this.owner = owner;
			this.activity = activity;
			this.extendData = extendData;
		}
	  @Override
	public void run()
	  {
	    // The Looper quits before loop(), so this thread ends after the report.
	    Looper.prepare();
	    
	    // The result is turned into whole seconds below, so 12999 ms is sent as "12".
	    long l = System.currentTimeMillis() - ZhangyueLoginManager.getStartTime();
	    ApiClient.getInstance(this.activity).submitExtendData(ZhangyueLoginManager.getUid(), this.extendData, l / 1000L + "", "zhangyue");
	    PhoneInfoUtil.isFirst = true;
	    
	    Looper.myLooper().quitSafely();
	    Looper.loop();
	  }
  }
