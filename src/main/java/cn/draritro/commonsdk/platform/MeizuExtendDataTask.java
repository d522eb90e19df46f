/*
 * A runnable that sends the extend data to the server with the player's online time in seconds and
 * the channel code "mz", then sets PhoneInfoUtil.isFirst and lets its own thread end.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MeizuExtendDataTask implements Runnable {
	final Activity activity;
	final CommonSdkExtendData extendData;
	final MeizuSdkManager sdk;
	
	MeizuExtendDataTask(MeizuSdkManager sdk, Activity activity,
			CommonSdkExtendData extendData) {
		super();
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		long onlineTime = System.currentTimeMillis() - MeizuSdkManager.startTime;

		// The online time is the milliseconds since MeizuSdkManager.startTime, cut to whole
		// seconds by integer division and sent as a string: for example, 125400 ms gives "125".
		ApiClient.getInstance(activity).submitExtendData(
				MeizuSdkManager.uid, 
				extendData,
				onlineTime / 1000 + "",
				// 追加的渠道号
				"mz");
		
		PhoneInfoUtil.isFirst = true;
		
		// The looper quits before the loop starts, so Looper.loop() returns at once and run()
		// ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
