package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Reports extend data with the play time in whole seconds, e.g. 125000 ms since start gives "125".
 */
class ExtendDataReporter implements Runnable {		
	final UcSdkAdapter owner;
	final Activity activity; 
	final CommonSdkExtendData extendData;
	
	ExtendDataReporter(UcSdkAdapter sdkAdapter, Activity activity, CommonSdkExtendData extendData) {
		this.owner = sdkAdapter;
		this.activity = activity;
		this.extendData = extendData;
	}
	
	@Override
	public void run() {
		// A Looper is prepared so the thread can run Handler-based work; loop() then runs it and
		// returns, as the looper quits first.
		Looper.prepare();
		long currentTimeMillis = System.currentTimeMillis();
		long startGameTimeMillis = UcSdkAdapter.loginTime;
		ApiClient.getInstance(activity).submitExtendData(UcSdkAdapter.userId, extendData, (currentTimeMillis - startGameTimeMillis) / 1000 + "", "uc");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
