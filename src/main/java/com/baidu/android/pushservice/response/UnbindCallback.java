/*
 * Applies an unbind reply for one app key. On success it clears the owner's bound state for that
 * key and, when clearStore is set, also removes the app from PushDatabase. Any listener gets an
 * owner-built response string, with the key as api key and -1 as the last argument.
 */
package com.baidu.android.pushservice.response;

import com.baidu.android.pushservice.db.PushDatabase;

import java.util.HashMap;

class UnbindCallback implements ResponseCallback {

    final LightAppChecker owner;
    final String key;
    final boolean clearStore;
    final ResultListener listener;

    UnbindCallback(LightAppChecker owner, String key,
            boolean clearStore, ResultListener listener) {
        this.owner = owner;
        this.key = key;
        this.clearStore = clearStore;
        this.listener = listener;
    }

    @Override
    public void onResponse(int err, HashMap<String, String> responseParams) {
        String errorMsg = null;
        if (err == 0) {
            owner.setBound(key, null, false);
            
            if (clearStore) {
                PushDatabase.getInstance().removeApp(key);
            }
        } else if (responseParams != null) {
            errorMsg = responseParams.get("error_msg");
        }
        
        if (listener != null) {
            String response = owner.buildResponseString(err, null, null, key, null, errorMsg, -1);
            listener.onUnbindResult(err, response);
        }
    }

}
