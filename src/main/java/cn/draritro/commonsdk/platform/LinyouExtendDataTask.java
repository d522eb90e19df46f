package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Reports role data for the "linyou" channel. Unlike other tasks, it sends without checking for a
 * user id or null data.
 */
class LinyouExtendDataTask implements Runnable {

	LinyouExtendDataTask(SdkContext owner, Activity activity, CommonSdkExtendData data) {
		this.owner = owner;
		this.activity = activity;
		extendData = data;
	}

	@Override
	public void run() {
		// A looper is prepared on this worker thread before the report call; loop() returns after
		// it, as the looper quits first, so the thread ends.
		Looper.prepare();
		// Elapsed milliseconds since SDK start; e.g. 125000 ms is reported as "125" seconds by
		// integer division.
		long elapsed = System.currentTimeMillis() - SdkContext.getStartTime();
		// 上报角色数据，时长以秒为单位
		ApiClient.getInstance(activity).submitExtendData(SdkContext.getUid(),
				extendData, elapsed / 1000 + "", "linyou");
		// Set after the report call returns.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

	final SdkContext owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

}
