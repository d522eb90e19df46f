/*
 * Forwards the reply's "details" value and error code to the listener's onDetailsResult; a null
 * params map yields null details, and a null listener drops the reply.
 */
package com.baidu.android.pushservice.response;

import java.util.HashMap;

class DetailsCallback implements ResponseCallback {

    final LightAppChecker owner;
    final ResultListener listener;
    
    DetailsCallback(LightAppChecker owner, ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(int err, HashMap<String, String> responseParams) {
        String details = null;
        if (responseParams != null) {
            details = responseParams.get("details");
        }
        if (listener != null) {
            listener.onDetailsResult(err, details);
        }
    }

}
