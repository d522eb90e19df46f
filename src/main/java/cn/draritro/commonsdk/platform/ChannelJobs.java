package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order and role report steps that the channel owners share: EwanSdkAdapter, GfanSdkAdapter,
 * GioneeSdkAdapter, JiubangSdk, KaopuSdkAdapter, KugouSdkAdapter, MeizuSdkManager, OperateAdapter,
 * PjSdk, PlatformSession, SdkContext, SdkCore, SdkEventHub, SdkManager2, WandouSdk, XDwanSdkManager,
 * XmwSdk and ZhangyueLoginManager (the report: those without a report task of their own).
 */
final class ChannelJobs {
    private ChannelJobs() {
    }

    /**
     * Creates the order on the game's server for the signed-in user. Null before a login, or when
     * the server gives no "order_id"; the manager then reports the charge as not complete.
     */
    static String createOrder(Activity activity, CommonSdkChargeInfo chargeInfo, String uid, String channel) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // The uid is set on chargeInfo before the request, so the order carries the signed-in
        // user.
        chargeInfo.setUid(uid);
        String result = ApiClient.getInstance(activity).createOrder(chargeInfo, channel);
        try {
            // optString with a null fallback gives null when "order_id" is absent. Malformed JSON
            // is caught below and also gives null.
            return TextUtils.isEmpty(result) ? null : new JSONObject(result).optString("order_id", null);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reports the role with the seconds since login, on a thread of its own; nothing before a login. */
    static void report(final Activity activity, final String uid, final long loginTime, final CommonSdkExtendData extendData,
            final String channel) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // No Looper is prepared, unlike the channel-specific report tasks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The seconds are taken when the thread runs, not at the call: 125000 ms after
                // loginTime gives "125".
                ApiClient.getInstance(activity).submitExtendData(uid, extendData,
                        (System.currentTimeMillis() - loginTime) / 1000 + "", channel);
                PhoneInfoUtil.isFirst = true;
            }
        }).start();
    }
}
