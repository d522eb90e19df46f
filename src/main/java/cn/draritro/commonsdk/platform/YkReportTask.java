/*
 * Sends extended player data for the yk channel on its own thread, keyed by the backend user id.
 * Online time runs from LoginController's static login start time. Nothing is sent when the user
 * id is empty or there is no data.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class YkReportTask implements Runnable {
	final LoginController owner;
	final CommonSdkExtendData extendData;
	final Activity activity;

	YkReportTask(LoginController owner,
			CommonSdkExtendData extendData, Activity activity) {
		this.owner=owner;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// If login never ran, startTime is 0 and this difference is the full current time in
		// milliseconds.
		long onlineTime = System.currentTimeMillis() -  LoginController.startTime;
		// The user id is read from the shared CommonBackLoginInfo, not from the controller.
		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)
				&& extendData != null) {
			ApiClient.getInstance(activity).submitExtendData(
					CommonBackLoginInfo.getInstance().userId, extendData,
					onlineTime / 1000 + "", "yk");
		}
		// Runs whether or not data was submitted.
		PhoneInfoUtil.isFirst = true;
		// The looper quits first, so loop() returns and each report's thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
