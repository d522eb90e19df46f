/*
 * Logs the Keno SDK's init result, then passes it to the shared CommonSdkCallBack: code 0 reports
 * success with 0, and every other code reports failure with -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LogUtil;

import com.bykernel.sdk.KNCallbackListener;

class KenoInitCallback implements KNCallbackListener {
	final KenoSdkAdapter keno;
	final CommonSdkCallBack callBack;

	KenoInitCallback(KenoSdkAdapter keno, CommonSdkCallBack callBack) {
		this.keno= keno;
		this.callBack = callBack;
	}

	@Override
	public void callback(int code, String msg) {
		String string = "KenoSDKAPI初始化接口返回数据 msg:" + msg  + ",code:" + code + "\n";
		LogUtil.log("KenoSDKAPI", string);
		// Code 1 and the default case both give -1 and differ only in their message text.
		switch (code) {
		case 0:
		    callBack.initOnFinish("初始化成功",0);
			break;
		case 1:
			callBack.initOnFinish("初始失败",-1);
			break;
		default:
			callBack.initOnFinish("初始化失败",-1);
			break;
		}

	}
}
