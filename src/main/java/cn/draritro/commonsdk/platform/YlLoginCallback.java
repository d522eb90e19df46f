/*
 * Handles the yx19196 login result delivered as an Intent. When the "state" extra is "success", it
 * records the user name on the adapter and stores a session JSON of pid, token, channel and game
 * id in CommonBackLoginInfo. It then reports login success with the name as both user id and nick
 * name and binds the float view. "cancel" reports -1, and any other or missing state does nothing.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.yx19196.callback.ILoginDispatcherCallback;
import com.yx19196.utils.YLGameSDK;

import org.json.JSONObject;

class YlLoginCallback implements ILoginDispatcherCallback {

    private final YlSdkAdapter owner;
    private final Activity activity;

    YlLoginCallback(YlSdkAdapter ylSdkAdapter, Activity activity) {
        this.owner = ylSdkAdapter;
        this.activity = activity;
    }

    public void onFinished(Context context, Intent data) {
        String flag = data.getStringExtra("state");
        if (!TextUtils.isEmpty(flag)) {
            if ("success".equals(flag)) {
                String name = data.getStringExtra("userName");
                String token = data.getStringExtra("token");
                owner.userName = name;
                JSONObject sessionData = new JSONObject();
                // Any failure while building or storing the session data is swallowed, so login
                // success is still reported even if setSessionData was never reached.
                try {
                    sessionData.put("pid", PhoneInfoUtil.getYouLongPId(activity));
                    sessionData.put("token", token);
                    sessionData.put("channel", "yl");
                    sessionData.put("game_id", PhoneInfoUtil.getGameId(YlSdkAdapter.gameActivity));
                    CommonBackLoginInfo.getInstance().setSessionData(sessionData);
                } catch (Exception ex) {
                }
                LoginManager.onLoginSuccess(YlSdkAdapter.gameActivity, name, name, "yl", owner.callBack);
                YLGameSDK.bindYxFloat(YlSdkAdapter.gameActivity);
            } else if ("cancel".equals(flag)) {
                LoginManager.notifyLoginFinish(activity, owner.callBack, -1);
            }
        }
    }
}
