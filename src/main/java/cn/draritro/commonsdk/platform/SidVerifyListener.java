/*
 * Handles the SDK's login callback. Code 210 reads "sid" from the JSON data and starts a
 * VerifyTokenTask with the adapter's appId and appKey. Code 211 reports login failure (-1), and
 * other codes are ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.cd.ll.game.sdk.SDKCallBackListener;

import org.json.JSONObject;

class SidVerifyListener implements SDKCallBackListener {
    final LiulianSdkAdapter owner;

    SidVerifyListener(LiulianSdkAdapter adapter) {
        owner = adapter;
    }

    public void callBack(int code, String data) {
        if (code == 210) {
            String sid;
            try {
                JSONObject json = new JSONObject(data);
                sid = json.getString("sid");
                // The sid becomes the session id that VerifyTokenTask signs and verifies, and the
                // adapter's appId is passed as its channelId.
                new VerifyTokenTask(owner, owner.appId, owner.appKey, sid).execute(new Void[0]);
            } catch (Exception e) {
            }
        } else
            if (code == 211) {
                LoginManager.notifyLoginFinish(LiulianSdkAdapter.currentActivity, owner.callBack, -1);
            }
    }
}
