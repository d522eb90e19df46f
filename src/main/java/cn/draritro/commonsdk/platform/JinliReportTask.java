package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Runs on its own thread and reports the role data with the seconds elapsed since
 * GioneeSdkAdapter.startTime.
 */
class JinliReportTask implements Runnable {

	final Activity activity;
	final GioneeSdkAdapter sdk;
	final CommonSdkExtendData extendData;

	JinliReportTask(GioneeSdkAdapter sdk, Activity activity, CommonSdkExtendData extendData) {
		this.sdk= sdk;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// This thread gets a Looper so that code needing one can run here. Looper.loop() then
		// returns, as the looper quits first, so the thread ends.
		Looper.prepare();
		// 上报在线时长（秒）
		ApiClient.getInstance(activity).submitExtendData(GioneeSdkAdapter.sessionId, extendData,
				(System.currentTimeMillis() - GioneeSdkAdapter.startTime) / 1000 + "", "jinli");
		// Set after the upload has been sent.
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
