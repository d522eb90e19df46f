package com.peltetra.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login that the login server accepted; its JSON form is what the game receives with code 2.
 */
public class LoginCallbackDataInfo {
    public String pid;
    public String pid_prefix;
    public String user_type;
    public String token;
    public String ext;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // A null field is left out of the JSON, since put with a null value removes the key.
            json.put("pid", pid).put("pid_prefix", pid_prefix).put("user_type", user_type).put("token", token)
                    .put("ext", ext);
        } catch (JSONException e) {
            // Keys already put stay, so the JSON may be partial.
            e.printStackTrace();
        }
        return json.toString();
    }
}
