// Stand-in for the xmw game SDK, which cannot be had here: login answers an authorization code for
// the game server (an empty one before init), pay answers 0 when paid and 99 when not (paid only
// when a test sets `paid`).
package com.xmwsdk.control;

import android.app.Activity;

import com.xmwsdk.inface.XmwIDispatcherCallback;

import java.util.UUID;

public class XmwMatrix {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private static String appId;

    public static void init(Activity activity, String id, String appKey) { appId = id; }

    public static void login(Activity activity, XmwIDispatcherCallback callback) {
        String code = appId == null || appId.length() == 0 ? "" : UUID.randomUUID().toString().replace("-", "");
        callback.onFinished(0, "{\"authorization_code\":\"" + code + "\"}");
    }

    public static void pay(Activity activity, String orderId, int amount, String productName, XmwIDispatcherCallback callback) {
        callback.onFinished(paid ? 0 : 99, "{\"order_id\":\"" + orderId + "\"}");
    }
}
