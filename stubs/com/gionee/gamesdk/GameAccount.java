// Stand-in for the Gionee account SDK, which can't be had (a sign-in service): login signs in one
// user and answers with its ids (pid, u), token (as), session (tn) and nickname (na).
package com.gionee.gamesdk;

import android.app.Activity;

import com.gionee.gsp.service.account.sdk.listener.IGnUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAccount {
    public static void login(Activity activity, String appKey, IGnUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("pid", "30001").put("u", "jinli30001")
                    .put("as", "token-" + appKey).put("tn", "session-30001").put("na", "jinliplayer"));
        } catch (JSONException e) {
            listener.onError(e);
        }
    }
}
