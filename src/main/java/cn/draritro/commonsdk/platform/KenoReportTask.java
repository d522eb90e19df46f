/*
 * Reports role data with the Keno user id and the online time since the last login, on a worker
 * thread that KenoSdkAdapter starts for each report.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.bykernel.sdk.KenoSDKAPI;

/**
 * Like JinliReportTask, this sends one role report on its own thread, which ends after it.
 */
class KenoReportTask implements Runnable {
	final Activity activity;
	final KenoSdkAdapter keno;
	final CommonSdkExtendData extendData;
	
	KenoReportTask(KenoSdkAdapter keno, Activity activity, CommonSdkExtendData commonSdkExtendData) {
		this.keno= keno;
		this.activity = activity;
		this.extendData = commonSdkExtendData;
	}

	@Override
	public void run() {
		// Looper.prepare works only once per thread, so each report needs the new thread that
		// submitExtendData creates. The time sent is whole seconds since loginStartTime: a start
		// at 1,000,000 ms and a report at 1,125,500 ms gives "125".
		Looper.prepare();
		// 上报在线时长（秒）
		ApiClient.getInstance(activity).submitExtendData(KenoSDKAPI.DefaultSDK().getUserId(), extendData,
				(System.currentTimeMillis() - KenoSdkAdapter.loginStartTime) / 1000 + "", "keno");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
