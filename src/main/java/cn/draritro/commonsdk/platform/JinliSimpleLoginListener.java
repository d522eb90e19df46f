/*
 * Same Gionee account handling as JinliLoginListener but without building session data. An error
 * gives -1 and a cancel gives 2. On completion it stores pid, u and tn on the adapter and reports
 * success with pid and the nickname.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.gionee.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONException;
import org.json.JSONObject;

class JinliSimpleLoginListener implements IGnUiListener {
    final GioneeSdkAdapter owner;
    
    JinliSimpleLoginListener(GioneeSdkAdapter owner) {
        this.owner = owner;
    }

    public void onError(Exception e) {
    	owner.handleError(-1);
    }

    public void onCancel() {
    	owner.handleError(2);
    }

    public void onComplete(JSONObject response) {
        try {
            // A missing key throws JSONException: a failed login (-1).
            GioneeSdkAdapter.pid = (String)response.get("pid");
            GioneeSdkAdapter.uid = (String)response.get("u");
            // The as token is read, so its absence still fails the login, but it is not passed on.
            String token = (String)response.get("as");
            GioneeSdkAdapter.sessionId = (String)response.get("tn");
            String nickName = (String)response.get("na");// 用户昵称
            
            LoginManager.onLoginSuccess(owner.activity, GioneeSdkAdapter.pid, nickName, "jinli", this.owner.callBack);
        } catch (JSONException e1) {
            e1.printStackTrace();
            owner.handleError(-1);
        }
    }
}
