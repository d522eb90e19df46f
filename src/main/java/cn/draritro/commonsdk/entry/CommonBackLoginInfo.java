/*
 * Holds the signed-in user's id, name, status and session in one shared object that callers fill
 * in, and renders the fields meant for the game as JSON.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one login result of the process; its JSON form is the message of loginOnFinish.
 */
public class CommonBackLoginInfo {
    /**
     * Created on first use under the class lock; each later call returns the same object, so its
     * fields carry over between logins.
     */
    private static CommonBackLoginInfo instance;
    public String userId;
    public String userName;
    public String timestamp;
    public int statusCode;
    public boolean isChangeUser;
    public boolean hasCheck;
    public int platformChanleId;
    /**
     * Kept apart from the JSON: toString leaves out sessionData and hasCheck.
     */
    private JSONObject sessionData;

    public static synchronized CommonBackLoginInfo getInstance() {
        if (instance == null) {
            instance = new CommonBackLoginInfo();
        }
        return instance;
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // Null strings become "", so each key is always present in the message.
            json.put("userId", userId == null ? "" : userId);
            json.put("userName", userName == null ? "" : userName);
            json.put("timestamp", timestamp == null ? "" : timestamp);
            json.put("statusCode", statusCode);
            json.put("isChangeUser", isChangeUser);
            json.put("platformChanleId", platformChanleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
