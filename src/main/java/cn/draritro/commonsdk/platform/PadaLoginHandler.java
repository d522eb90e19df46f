/*
 * Turns a login-check reply string, carried in msg.obj, into a login result for the owning
 * session. An empty reply or any rescode other than "0" reports -1 through notifyFailed. On "0",
 * the role id and name are read from PadaSDKManager and passed to LoginManager.onLoginSuccess with
 * channel "pada" and the session's callback.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.pada.gamesdk.PadaSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

class PadaLoginHandler extends Handler {
	final PlatformSession owner;

	 PadaLoginHandler( PlatformSession session) {
		owner = session;
	}

	@Override
	public void handleMessage(Message msg) {
		String content=(String) msg.obj;
		// 回调通知 我们自已的服务器那边是不是登录有效的
		if (TextUtils.isEmpty(content)) {
			owner.notifyFailed(-1);// 登录失败！！！
		} else {
			try {
				JSONObject json = new JSONObject(content);
				// getString throws JSONException when a key is missing; the catch below only
				// prints it.
				String rescode=json.getString("rescode");
				String message=json.getString("resmsg");
				LogUtil.log("code = " + rescode+"...mssage="+message);
				if ("0".equals(rescode)) {
					LogUtil.log("code = " + rescode);
					// Concatenating with "" turns the id and name into strings, so a null value
					// becomes "null".
					LoginManager.onLoginSuccess(PlatformSession
							.getActivity(owner), PadaSDKManager.getInstance()
							.getLoginRoleId() + "", PadaSDKManager.getInstance()
							.getLoginRoleName() + "", "pada",
							PlatformSession.getCallback(owner)
							);
				} else {
					owner.notifyFailed(-1);// 登录失败！！！
					LogUtil.log(message+"","checkUserLegit msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
