package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An access token that the game's server gives for a channel session.
 */
public class TokenInfo {
    private String accessToken;

    /** Reads {"access_token": ...}; null for a reply that is not JSON. */
    public static TokenInfo pareJson(String json) {
        try {
            TokenInfo info = new TokenInfo();
            // optString gives "" for a missing key, so JSON without access_token yields an info
            // with an empty token, not null.
            info.accessToken = new JSONObject(json).optString("access_token");
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }
}
