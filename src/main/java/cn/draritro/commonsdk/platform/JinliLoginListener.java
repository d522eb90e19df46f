/*
 * Handles the Gionee account result. An error reports -1 and a cancel reports 2 through the
 * adapter's handleError. On completion it copies pid, u and tn into the adapter's static fields.
 * It then builds session data for the backend from the app key, a timestamp, an 8-character nonce,
 * the as token, the channel and the game ID, and reports success with pid and the na nickname.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.gionee.gsp.service.account.sdk.listener.IGnUiListener;
import com.jinli.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class JinliLoginListener implements IGnUiListener {
    final GioneeSdkAdapter owner;
    
    JinliLoginListener(GioneeSdkAdapter owner) {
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
            // Each get throws JSONException if the key is missing, which is a failed login (-1); a
            // non-string value throws ClassCastException.
            GioneeSdkAdapter.pid = (String)response.get("pid");
            GioneeSdkAdapter.uid = (String)response.get("u");
            String token = (String)response.get("as");
            GioneeSdkAdapter.sessionId = (String)response.get("tn");
            String userName = (String)response.get("na");// 用户昵称
            JSONObject jsonObject = new JSONObject();
            // Any failure while building the session data is swallowed, so login still succeeds
            // without session data being stored.
            try {
                String curTime = System.currentTimeMillis()+"";// 当前时间戳
                String nonce = StringUtil.randomStr().substring(0, 8);// 随机生成8位字符串
                jsonObject.put("id", PhoneInfoUtil.getAppkey(owner.activity));
                jsonObject.put("ts", curTime);
                jsonObject.put("nonce", nonce);
                jsonObject.put("AmigoToken", token);
                jsonObject.put("channel", "jinli");
                jsonObject.put("game_id", PhoneInfoUtil.getGameId(owner.activity));
                CommonBackLoginInfo.getInstance().setSessionData(jsonObject);
            } catch (Exception e) {
            }
            // pid, not u, is the user ID passed to LoginManager.
            LoginManager.onLoginSuccess(owner.activity, GioneeSdkAdapter.pid, userName, "jinli", this.owner.callBack);
        } catch (JSONException e1) {
            e1.printStackTrace();
            owner.handleError(-1);
        }
    }

}
