/*
 * Turns the server's answer to a ZhiDian login check, a JSON string in message.obj, into the login
 * result. Success goes through LoginManager with the owner's activity, userId and callback. Every
 * failure path ends in owner.notifyLoginResult(-2).
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

class ZhiDianLoginHandler extends Handler { 
	
	final ZhiDianSdk owner;
	
	ZhiDianLoginHandler(ZhiDianSdk owner) {
		this.owner = owner;
	    }
	
	public void handleMessage(Message message) { 
		String loginInfo=(String)message.obj;
		
		if (TextUtils.isEmpty(loginInfo)) {
			owner.notifyLoginResult(-2);
			return;
		}
		JSONObject object;

		try {
			object = new JSONObject(loginInfo);
			String code = object.getString("code");
			// getString throws JSONException when msg is absent, so such a response fails even
			// when its code is "0400".
			String msg = object.getString("msg");
			LogUtil.log("code = " + code + "..." + "mssage=" + msg);
			// Only code "0400" counts as success. Any other code, or bad JSON, ends the login
			// with -2.
			if ("0400".equals(code)) {
				LogUtil.log("code = " + code);
				LoginManager.onLoginSuccess(owner.activity, owner.userId, "", "y6",
						owner.callback);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		owner.notifyLoginResult(-2);
	  }
}
