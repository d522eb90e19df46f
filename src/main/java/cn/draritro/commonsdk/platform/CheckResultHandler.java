/*
 * Turns a login-check reply, delivered as a String in Message.obj, into a login outcome on the
 * owning LoginController. A JSON reply whose status is "success" stores the uid as the
 * controller's session token, starts the platform float with the controller's activity and
 * listener, and reports success through LoginManager. An empty reply, any other status or
 * unparsable JSON is reported as -1 through notifyFinished.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.youku.gamesdk.act.YKPlatform;

import org.json.JSONException;
import org.json.JSONObject;

class CheckResultHandler extends Handler {

    private final LoginController owner;

    CheckResultHandler(LoginController loginController) {
        owner = loginController;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = (String) msg.obj;
        LogUtil.log("check result =" + result);
        if (TextUtils.isEmpty(result)) {
            owner.notifyFinished(-1);
        } else {
            try {
                JSONObject json = new JSONObject(result);
                String status = json.optString("status");
                if (!TextUtils.isEmpty(status) && "success".equals(status)) {
                    // optInt gives 0 when uid is absent or not a number, so the session token
                    // becomes "0" in that case.
                    int uid = json.optInt("uid");
                    owner.sessionToken = String.valueOf(uid);
                    if (!TextUtils.isEmpty(owner.sessionToken)) {
                        YKPlatform.startYKFloat(owner.activity, owner.loginWithContextListener);
                        LoginManager.onLoginSuccess(owner.activity, owner.sessionToken + "", "", "yk", owner.callback);
                    } else {
                        owner.notifyFinished(-1);
                    }
                } else {
                    owner.notifyFinished(-1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                owner.notifyFinished(-1);
            }
        }
    }
}
