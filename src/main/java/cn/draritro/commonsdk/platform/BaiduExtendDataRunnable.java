/*
 * Background job that sends the logged-in Baidu user's extend data through ApiClient, with the
 * seconds elapsed since login, then resets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

final class BaiduExtendDataRunnable implements Runnable {

	final BaiduSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;
	BaiduExtendDataRunnable(BaiduSdk sdk, Activity activity, CommonSdkExtendData extendData) {
		this.sdk = sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		// loginTime is set in BaiduSdk.login; for example, 90500 ms elapsed becomes the string
		// "90", because integer division drops the fraction.
		long duration = System.currentTimeMillis() - sdk.loginTime;
		ApiClient.getInstance(activity).submitExtendData(
				sdk.loginUid, extendData, duration / 1000 + "", "bridetra");
		PhoneInfoUtil.isFirst = true;
		// The looper quits first, so loop() runs what is queued and returns, and the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
