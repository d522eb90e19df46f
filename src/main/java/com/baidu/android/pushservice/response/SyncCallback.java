/*
 * Saves and reports one synced item, taking key, tag, api key, listener and isUpdate from the
 * SyncRequest. The last argument to buildResponseString is 0 only when the item is ready and
 * isUpdate is set, otherwise 1; for example, ready true with isUpdate false gives 1.
 */
package com.baidu.android.pushservice.response;

import java.util.HashMap;

/**
 * Handles the sync reply for one item of the owning SyncRequest.
 */
class SyncCallback implements ResponseCallback {
    
    final SyncRequest owner;
    final PushItem data;
    SyncCallback(SyncRequest owner, PushItem data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onResponse(int err, HashMap<String, String> responseParams) {
        // A null params map drops the reply entirely: nothing is saved, reported or handled.
        if (responseParams != null) {
            String userId = responseParams.get("user_id");
            String channelId = responseParams.get("channel_id");
            String errorMsg = null;
            if (err == 0) {
                owner.owner.saveItem(owner.key, data);
            } else {
                errorMsg = responseParams.get("error_msg");
            }
            
            boolean ready = data.isReady();
            final boolean readyAndUpdateToDate = ready && owner.isUpdate;
            if (owner.listener != null) {
                String response = owner.owner.buildResponseString(err, channelId, userId, owner.apiKey, owner.tag,
                        errorMsg, readyAndUpdateToDate ? 0 : 1);
                owner.listener.onSyncResult(err, response);
            }
            
            if (err == 0) {
                // Runs after the listener is told, on the item saveItem already stored under the
                // same key, and receives the same ready-and-update flag.
                owner.owner.handleItem(readyAndUpdateToDate, owner.key, data);
            }
        }
    }


}
