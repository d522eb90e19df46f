package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the 360 token check that bindAccount starts: a nonzero errno, or a reply that is not
 * JSON, reports error -1.
 */
class AccountCheckCallback implements IDispatcherCallback {
    final Qihoo360Sdk owner;

    AccountCheckCallback(Qihoo360Sdk owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(String data) {
        // The raw reply is logged before it is parsed.
        LogUtil.log("account check, data is " + data);
        try {
            // Only errno 0 passes. A missing errno throws and also counts as -1. Success reports
            // nothing.
            if (new JSONObject(data).getInt("errno") != 0) {
                owner.handleError(-1);
            }
        } catch (JSONException e) {
            owner.handleError(-1);
        }
    }
}
