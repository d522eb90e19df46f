/*
 * Receives the token posted by WandouTokenTask. It builds the session JSON for CommonBackLoginInfo
 * from that token and the current Wandou player, then reports login success to the game through
 * LoginManager.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.json.JSONObject;

class WandouLoginHandler extends Handler {
    final WandouLoginFinishListener parent;


    WandouLoginHandler(WandouLoginFinishListener listener) {
        this.parent = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // JSONObject.put with a null value removes the key. So if the token is null, the session
        // has no token field, though login success is still reported.
        String token = (String) msg.obj;

        JSONObject loginData = new JSONObject();
        try {
            loginData.put("uid", WandouSdk.currentPlayer.getId());
            loginData.put("token", token);
            loginData.put("appkey_id", PhoneInfoUtil.getAppkey(parent.activity));
            loginData.put("channel", "wandou");
            loginData.put("game_id", PhoneInfoUtil.getGameId(WandouSdk.getActivity(parent.owner)));
            CommonBackLoginInfo.getInstance().setSessionData(loginData);
        } catch (Exception e) {

        }
        LoginManager.onLoginSuccess(WandouSdk.getActivity(parent.owner), WandouSdk.currentPlayer.getId(), WandouSdk.currentPlayer.getNick(), "wandou", WandouSdk.getCallBack(parent.owner));
    }
}
