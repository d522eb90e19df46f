/*
 * Runs on the worker thread from GangaSdk.submitExtendData: reports role data and seconds since
 * the last login call, then passes the role fields to SFOnlineHelper.setRoleData.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

class RoleDataReportTask implements Runnable {

	RoleDataReportTask(GangaSdk sdk, Activity ac, CommonSdkExtendData data) {
		this.sdk = sdk;
		activity = ac;
		extendData = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		// For a login 90,500 ms earlier, 90 seconds is sent.
		long gamestart = System.currentTimeMillis() - GangaSdk.startTime;
		// 上报角色数据，时长以秒为单位
		ApiClient.getInstance(activity).submitExtendData(GangaSdk.channelUserId,
				extendData, gamestart / 1000 + "", "linyouyj");
		PhoneInfoUtil.isFirst = true;
		// 设置sdk的角色数据
		SFOnlineHelper.setRoleData(sdk.activity, extendData.getRoleId(), extendData.getRoleName(),
				extendData.getRoleLevel(), extendData.getServceId(), extendData.getServceName());
		// quitSafely runs before loop, so loop returns at once and the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

	final GangaSdk sdk;
	final Activity activity;
	final CommonSdkExtendData extendData;

}
