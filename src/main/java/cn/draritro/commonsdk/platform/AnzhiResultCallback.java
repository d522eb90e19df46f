/*
 * Receives Anzhi user-center results as JSON text and reports them through the owning AnzhiSdk's
 * callback. The callback_key field picks the case. For payments, code 200 or 201 reports 0 and any
 * other code reports -2. Logouts report an exit unless an account switch is under way. Logins
 * store the uid and login name, then report success or failure.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONObject;

	 class AnzhiResultCallback implements AnzhiCallback {

		 final AnzhiSdk owner;
		 
		 
		 AnzhiResultCallback(AnzhiSdk owner){
			 this.owner = owner;
		 }
	
		/**
		 * Dispatches on callback_key; invalid JSON or a login without uid ends the login as failed.
		 */
		public void onCallback( CPInfo cpinfo, String result) {

			Log.e("anzhi", "result " +result);
			try {
				JSONObject json = new JSONObject(result);
				String callback_key = json.optString("callback_key");
				if ("key_pay".equals(callback_key)) {// 支付的回调
					int code = json.optInt("code");

					String desc = json.optString("desc");
					String order_id = json.optString("order_id");
					String price = json.optString("price");
					String time = json.optString("time");

					if (code == 200 || code == 201) {
						LoginManager.onChargeFinish(owner.callBack, 0);
					} else {
						LoginManager.onChargeFinish(owner.callBack, -2);
					}
				} else if ("key_logout".equals(callback_key)) {// 登出的回调  切换帐号的回调
					
					// switchAccount sets relogin before logging out, so the logout it causes is
					// not reported as the user leaving. The flag is cleared either way.
					if (!owner.relogin) {
						LogUtil.log("kkkkkkkkkk  key_logout");
					owner.callBack.ReloginOnFinish("账户已退出", 0);
					}
					owner.relogin = false;
				} else if ("key_login".equals(callback_key)) { // 登陆的回调
					int code = json.optInt("code");
					json.optString("code_desc");
					owner.loginName = json.optString("login_name");
					
					// Unlike optString, getString throws when uid is absent, so the catch below
					// reports a failed login.
					AnzhiSdk.userId=json.getString("uid");
					if (code == 200) {// 登陆成功
						LoginManager.onLoginSuccess(owner.activity, AnzhiSdk.userId, owner.loginName, "anzhi",
								owner.callBack);
					} else {// 其他-默认的就是登陆失败
						owner.reportLoginFailure();
					}
				}
			} catch (Exception e) {
				owner.reportLoginFailure();
			}
		}

	}
