package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import org.json.JSONObject;

class MeizuLoginTask implements Runnable {
	final MeizuSdkManager sdk;
	
	MeizuLoginTask(MeizuSdkManager sdk) {
		super();
		this.sdk = sdk;
	}
	
	@Override
	public void run() {
		// The looper quits before Looper.loop() below, so this thread ends after the request.
		Looper.prepare();

		try {
			JSONObject j = new JSONObject(ApiClient.getInstance(sdk.activity).requestLogin(MeizuSdkManager.uid, sdk.appId, sdk.session, "mz"));
			LogUtil.log("登陆json--" + j.toString());
			// A code other than 200, like a reply that does not parse, is a failed login.
			if (j.getInt("code") == 200) {
				LogUtil.log("uid--" + MeizuSdkManager.uid);
				// The second argument passed to onLoginSuccess is an empty string.
				LoginManager.onLoginSuccess(sdk.activity, MeizuSdkManager.uid, "", "mz", sdk.callback);
			} else {
				sdk.notifyLoginFailure();
			}
		} catch (Exception e) {
			LogUtil.log("登陆参数解析出错");
			sdk.notifyLoginFailure();
			e.printStackTrace();
		}

		
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
