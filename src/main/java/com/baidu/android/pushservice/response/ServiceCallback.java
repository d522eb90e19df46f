/*
 * Reports a subscribe-service reply to the listener as a "subscribe_service" JSON string. On
 * failure the JSON carries error_msg, and on success the reply's "details" value is stored under
 * "tag". A successful type 2 request also delivers an item whose id is the api key, with a null
 * name, the request id and no tag or token.
 */
package com.baidu.android.pushservice.response;

import java.util.HashMap;

import org.json.JSONObject;

class ServiceCallback implements ResponseCallback {

    final LightAppChecker owner;
    final ResultListener listener;
    final String apiKey;
    final int type;
    final String requestId;
    
    ServiceCallback(LightAppChecker owner, ResultListener listener, String apiKey, int type, String requestId) {
        this.owner = owner;
        this.listener = listener;
        this.apiKey = apiKey;
        this.type = type;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(int err, HashMap<String, String> responseParams) {
        if (listener != null) {
            String details = null;
            try {
                JSONObject response = new JSONObject();
                response.put("type", "subscribe_service");
                response.put("error", err);
                response.put("api_key", apiKey);
                if (err != 0) {
                    details =  responseParams == null ? null : responseParams.get("error_msg");
                    response.put("error_msg", details);
                } else {
                    details = responseParams == null ? null : responseParams.get("details");
                    response.put("tag", details);
                }
                // details is reused here, so from now on it holds the whole JSON text rather than
                // the raw reply value.
                details = response.toString();
            } catch (Exception e) {
                listener.onServiceError(err, responseParams.toString());
            } 
            listener.onServiceError(err, details);
        }

        // Delivery does not depend on a listener being set.
        if (err == 0 && type == 2) {
            PushItem item = new PushItem(apiKey, null);
            owner.deliverItem(item, null, requestId, null);
        }
    }

}
