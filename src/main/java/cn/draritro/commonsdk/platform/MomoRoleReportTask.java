/*
 * Reports role data off the main thread: if CommonBackLoginInfo holds a user id, it sends the data
 * with the seconds since login to the backend, and sends an enterServer event to MDKMomo.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MomoRoleReportTask implements Runnable {
	private final Activity activity;
	private final CommonSdkExtendData data;

	MomoRoleReportTask(Activity activity, CommonSdkExtendData data) {
		this.activity = activity;
		this.data = data;
	}

	public void run() {

		Looper.prepare();
		// Elapsed milliseconds since MomoSdk.login stamped loginTime, e.g. 65400 ms is sent below
		// as "65".
		long loginAfterTime = System.currentTimeMillis() - MomoSdk.loginTime;

		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			// 上报服务端
			ApiClient
					.getInstance(activity)
					.submitExtendData(CommonBackLoginInfo.getInstance().userId, data,
							(loginAfterTime / 1000) + "", "momo");
			// 陌陌上报
			MomoSdk.submitRoleEvent(1, data);
		}

		PhoneInfoUtil.isFirst = true;
		// Quitting before loop() makes loop() return at once, so the thread ends right after the
		// report.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
