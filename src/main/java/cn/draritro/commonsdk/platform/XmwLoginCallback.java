/*
 * Turns the Xmw login result into either an authorization code for XmwSdk.handleAuthCode or a
 * failure report to the game.
 */
package cn.draritro.commonsdk.platform;

import com.xmwsdk.inface.XmwIDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class XmwLoginCallback implements XmwIDispatcherCallback {
    final XmwSdk owner;

    XmwLoginCallback(XmwSdk sdk) {
        this.owner = sdk;
    }


    public void onFinished(int code, String data) {
        // Code 99 reports 2 to loginOnFinish. Every other code is treated as carrying JSON data.
        if (code == 99) {
            XmwSdk.getCallBack(owner).loginOnFinish("取消登陆", 2);
        } else {
            try {
                JSONObject json = new JSONObject(data);
                String authorizationCode = json.optString("authorization_code", "");
                // optString defaults to empty, so a missing authorization_code reports -1. Data
                // that is not JSON is only printed, and the game gets no callback.
                if (!"".equalsIgnoreCase(authorizationCode)) {
                    owner.handleAuthCode(authorizationCode);
                } else {
                    XmwSdk.getCallBack(this.owner).loginOnFinish("登陆失败", -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
