// Stand-in for the WinAds game SDK (not served by any registry). Login reports a signed-in user as JSON (appid, gameuserid, username); pay
// leaves the pay screen unpaid; the personal centre and destroy do nothing visible.
package com.content;

import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DevSDK {
    public void hdLogin(SDKListener loginListener, SDKListener logoutListener) {
        try {
            loginListener.onFinish(new JSONObject().put("appid", "winads").put("gameuserid", "60001").put("username", "winadsplayer"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void hdPay(String orderId, String amount, int direction, String property, String extra, String notifyUrl,
            String roleName, String serverId, SDKListener listener) {
        listener.onFinish("unpaid");
    }

    public void hdPersonalCenter(SDKListener listener) {
    }

    public void destory() {
    }
}
