package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataUploader implements Runnable {

	final CommonSdkExtendData data;
	final Activity activity;
	final LenovoSdk sdk;

	/***
	 * 上传扩展数据
	 */
	ExtendDataUploader(LenovoSdk lenovoSdk, Activity activity,
			CommonSdkExtendData data) {
		this.sdk = lenovoSdk;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		// The worker thread gets its own Looper so code needing a Handler can run on it; loop()
		// returns after the upload, as the looper quits first.
		Looper.prepare();
		// Whole seconds since LenovoSdk.loginTime, e.g. 125400 ms gives "125".
		long cost = (System.currentTimeMillis() - LenovoSdk.loginTime) / 1000;
		ApiClient.getInstance(activity).submitExtendData(LenovoSdk.uid, data,
				cost + "", LenovoSdk.channelName);
		PhoneInfoUtil.isFirst=true;//重置登录状态
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
