package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pay result; its JSON form is the message of chargeOnFinish.
 */
public class CommonBackChargeInfo {
    public int statusCode;
    public String desc;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("statusCode", statusCode);
            // A null desc is written as "", so the key is always present.
            json.put("desc", desc == null ? "" : desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
