package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.SerInfo;

class ServerChooseTask implements Runnable {
	final XDwanSdkManager owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	ServerChooseTask(XDwanSdkManager owner, Activity activity,
	   CommonSdkExtendData extendData) {
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}

	/**
	 * A Looper is prepared so the channel call can post to this worker thread. Looper.loop() runs
	 * what it posted and returns, as the looper quits first, so the thread ends after the report.
	 */
	public void run() { Looper.prepare();

	    // Whole seconds since start time go into the report; for example, 65400 ms gives "65".
	    long first=System.currentTimeMillis()-XDwanSdkManager.getStartTime();

		ApiClient.getInstance(activity).submitExtendData(XDwanSdkManager.uid, extendData, first/1000+"", "youle");

		SerInfo info = new SerInfo();  
	    // Server id and role level must be numeric strings, or Integer.valueOf throws and neither
	    // the report flag nor the loop is reached.
	    info.setServerId(Integer.valueOf(extendData.getServceId()));  
	    info.setGameRole(extendData.getRoleName());  
	    info.setRoleLevel(Integer.valueOf(extendData.getRoleLevel()));
        
	    XDwanGameSdk.getInstance(activity).passSerInfo(info, new SerChooseListener(this));  

	    PhoneInfoUtil.isFirst = true; 
	    Looper.myLooper().quitSafely();
	    Looper.loop(); 
	    }
}
