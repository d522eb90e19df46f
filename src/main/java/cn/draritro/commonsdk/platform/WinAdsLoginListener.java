/*
 * Parses the WinAds login reply as JSON. It stores appid and username on the adapter and
 * gameuserid in its static field, then reports login success with the "ddle" tag. A parse failure
 * only prints the stack trace, so no login result reaches the game callback.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

class WinAdsLoginListener implements SDKListener {
    final WinAdsSdkAdapter host;

    WinAdsLoginListener(WinAdsSdkAdapter host) {
        this.host = host;
    }

    public void onFinish(Object result) {

        try {
            LogUtil.log("登陆json---" + result.toString());
            JSONObject jsonObj = new JSONObject(result.toString());
            // getString throws JSONException for a missing key, so a reply lacking appid,
            // gameuserid or username jumps to the catch and onLoginSuccess is not called.
            if (jsonObj.getString("appid") != null) {
                host.appId = jsonObj.getString("appid");
            }
            if (jsonObj.getString("gameuserid") != null) {
                WinAdsSdkAdapter.gameUserId = jsonObj.getString("gameuserid");
            }
            if (jsonObj.getString("username") != null) {
                host.userName = jsonObj.getString("username");
            }
            LogUtil.log("登陆json---" + jsonObj);
            // The static gameUserId serves as the user id and userName as the display name.
            LoginManager.onLoginSuccess(host.activity, WinAdsSdkAdapter.gameUserId, host.userName, "ddle", host.callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
