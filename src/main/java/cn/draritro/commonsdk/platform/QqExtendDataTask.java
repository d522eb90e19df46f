package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends QQ role data keyed by the stored openid and login channel. The online time is sent as an
 * empty string.
 */
class QqExtendDataTask implements Runnable {
	final QqPlatformSdk owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	QqExtendDataTask(QqPlatformSdk sdk, Activity activity, CommonSdkExtendData data) {
		owner = sdk;
		this.activity = activity;
		extendData = data;
	}

	@Override
	public void run() {
		// A Looper is prepared because code called on this worker thread may need one; loop() then
		// runs what is queued and returns, as the looper quits first.
		Looper.prepare();
		// userInfo must be set by a login first; a null userInfo throws NullPointerException on
		// this worker thread.
		ApiClient.getInstance(activity).submitExtendData(QqPlatformSdk.userInfo.openid,
				extendData, "", QqPlatformSdk.loginChannel);
		// Set only after the submit call returns.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
