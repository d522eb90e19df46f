/*
 * Sends extended player data for the pada channel on a worker thread. Online time is measured from
 * PlatformSession's start time, and nothing is sent without a role id or data. A throwaway Looper
 * is prepared and quit, so loop() returns and the thread ends.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * 上报数据
 * 
 */
class PadaReportTask implements Runnable {
	final PlatformSession owner;
	final CommonSdkExtendData extendData;
	final Activity activity;

	PadaReportTask(PlatformSession session, CommonSdkExtendData extendData,
			Activity activity) {
		this.owner = session;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Milliseconds since the session start; dividing by 1000 truncates, for example 125400 ms
		// is sent as "125".
		long elapsed = System.currentTimeMillis()
				- PlatformSession.getStartTime();
		if (!TextUtils.isEmpty(PlatformSession.getRoleId(owner))
				&& extendData != null) {
			ApiClient.getInstance(activity).submitExtendData(PlatformSession.getRoleId(owner),
					extendData, elapsed / 1000 + "", "pada");
		}
		// Set to true after every run, whether or not data was sent.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
