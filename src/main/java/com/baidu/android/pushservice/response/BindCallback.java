/*
 * Turns a bind reply into a JSON result for the listener and, on success, starts fetching the
 * app's item. It reads channel_id and user_id from the reply params and derives a push token
 * through PushUtils, but only when a listener is present. It then reports either an error object
 * or a "bind_light" object. When err is 0 it marks the key bound on the owner, unless bindType is
 * 5, and hands a DeliveryCallback carrying the same token to requestItem.
 */
package com.baidu.android.pushservice.response;

import android.text.TextUtils;

import com.baidu.android.pushservice.util.PushUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class BindCallback implements ResponseCallback {

    final LightAppChecker owner;
    final ResultListener listener;
    final String apiKey;
    final int bindType;
    final String tag;
    final boolean isBind;
    
    BindCallback(LightAppChecker owner, ResultListener listener, String apiKey, int bindType, String tag, boolean isBind) {
        this.owner = owner;
        this.listener = listener;
        this.apiKey = apiKey;
        this.bindType = bindType;
        this.tag = tag;
        this.isBind = isBind;
    }

    @Override
    public void onResponse(int err, HashMap<String, String> responseParams) {
        // A null params map skips everything, including the bound flag and the item request, even
        // when err is 0.
        if (responseParams != null) {
            final String pushToken;
            String channelId = responseParams.get("channel_id");
            String userId = responseParams.get("user_id");
            if (listener != null) {
                pushToken = PushUtils.getPushToken(owner.context, channelId, userId);

                JSONObject json = new JSONObject();
                // An empty token counts as a failure even when err is 0: err 0 with no token still
                // yields the error object, whose "error" field is 0; a null error_msg leaves that
                // key out.
                if (err != 0 || TextUtils.isEmpty(pushToken)) {
                    try {
                        json.put("error", err);
                        json.put("api_key", apiKey);
                        json.put("error_msg", responseParams.get("error_msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onBindResult(err, json.toString());
                } else {
                    try {
                        json.put("type", "bind_light");
                        json.put("error", err);
                        json.put("pushToken", pushToken);
                        json.put("api_key", apiKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    listener.onBindResult(err, json.toString());
                }
            } else {
                // Without a listener the token is never derived, so the DeliveryCallback receives
                // null.
                pushToken = null;
            }

            if (err == 0) {
                if (bindType != 5) {
                    owner.setBound(apiKey, null, true);
                }

                owner.requestItem(apiKey, null, null, new DeliveryCallback(this, pushToken));
            }
        }
    }
}
