/*
 * Sends extended player data for the ccpay channel from a background thread, using the user id in
 * CommonBackLoginInfo and an empty load time.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class CcPayExtendDataRunnable implements Runnable {
	final CcPayChannel channel;
	final Activity activity;
	final CommonSdkExtendData data;

	CcPayExtendDataRunnable(CcPayChannel channel, Activity activity, CommonSdkExtendData data) {
		this.channel = channel;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		ApiClient.getInstance(activity).submitExtendData(CommonBackLoginInfo.getInstance().userId, data, "", "ccpay");
		// quitSafely is requested before loop, so loop handles only messages already due, then
		// returns and the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
