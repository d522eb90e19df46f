/*
 * Applies a subscribe or unbind reply to the owner's state and then reports it. With err 0,
 * subscribing records the key and user on the owner and saves them to PushDatabase. The other case
 * clears the bound state by user id rather than by key. The listener gets an owner-built response
 * string, with -1 as the last argument, routed by the subscribe flag.
 */
package com.baidu.android.pushservice.response;

import com.baidu.android.pushservice.db.PushDatabase;

import java.util.HashMap;

class SubscribeCallback implements ResponseCallback {

    final LightAppChecker owner;
    final boolean subscribe;
    final String apiKey;
    final String userId;
    final ResultListener listener;
    
    SubscribeCallback(LightAppChecker owner, boolean subscribe, String apiKey, String userId, ResultListener listener) {
        this.owner = owner;
        this.subscribe = subscribe;
        this.apiKey = apiKey;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onResponse(int err, HashMap<String, String> responseParams) {
        // Stays null on success, so the built response then carries no error message.
        String errorMsg=null;
        if (err == 0) {
            if (subscribe) {
                owner.addSubscription(apiKey, userId);
                PushDatabase.getInstance().saveApp(apiKey, userId);
            } else {
                owner.setBound(null, userId, false);
            }
        } else {
            errorMsg = responseParams.get("error_msg");
        }
        if (listener != null) {
            String response = owner.buildResponseString(err, null, userId, apiKey, null, errorMsg, -1);
            if (subscribe) {
                listener.onSubscribeResult(err, response);
            } else {
                listener.onUnbindResult(err, response);
            }
        }
    }


}
