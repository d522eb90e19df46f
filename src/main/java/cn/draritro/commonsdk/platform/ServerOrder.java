package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order on the game's server, as the adapters beside make it, for the channel owners that
 * share it (PlatformSession, SdkContext, SdkCore, SdkEventHub, SdkManager2, WandouSdk,
 * XDwanSdkManager, XmwSdk, ZhangyueLoginManager).
 */
final class ServerOrder {
    private ServerOrder() {
    }

    /**
     * Returns the reply's "order_id"; the text "null" when nobody is logged in, and null when the
     * server refuses or can't be reached.
     */
    static String create(Activity activity, CommonSdkChargeInfo info, String uid, String channel) {
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }
        info.setUid(uid);
        String result = ApiClient.getInstance(activity).createOrder(info, channel);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                if (json.has("order_id")) {
                    return json.getString("order_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
