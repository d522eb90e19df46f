/*
 * All six fields are final and set only by the constructor, so the callback that reads them later
 * sees exactly the values the request was made with.
 */
package com.baidu.android.pushservice.response;

/**
 * The state of one sync request, which its SyncCallback reads.
 */
class SyncRequest {
    final LightAppChecker owner;
    final String key;
    final String apiKey;
    final String tag;
    final boolean isUpdate;
    final ResultListener listener;

    SyncRequest(LightAppChecker owner, String key, String apiKey, String tag, boolean isUpdate,
            ResultListener listener) {
        this.owner = owner;
        this.key = key;
        this.apiKey = apiKey;
        this.tag = tag;
        this.isUpdate = isUpdate;
        this.listener = listener;
    }
}
