/*
 * Runs on its own thread to send extended player data for the bn channel to the backend, tagged
 * with the BaiNa userId and the whole seconds elapsed since the last login.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class BaiNaExtendDataTask implements Runnable {
	final BaiNaChannel channel;
	final CommonSdkExtendData data;
	final Activity activity;

	BaiNaExtendDataTask(BaiNaChannel channel, CommonSdkExtendData data, Activity activity) {
		this.channel = channel;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		long loadTime = System.currentTimeMillis() - BaiNaChannel.loginTime;
		// Skipped when no user has logged in or data is null; for example, a login 2500 ms earlier
		// sends "2".
		if (!TextUtils.isEmpty(channel.userId)&&data!=null) {
			ApiClient.getInstance(activity).submitExtendData(channel.userId, data, loadTime / 1000 + "", "bn");
		}
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
