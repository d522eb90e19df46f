// Stand-in for the Gionee account SDK, which can't be had: the login listener it answers.
package com.gionee.gsp.service.account.sdk.listener;

import org.json.JSONObject;

public interface IGnUiListener {
    void onComplete(JSONObject response);

    void onError(Exception e);

    void onCancel();
}
