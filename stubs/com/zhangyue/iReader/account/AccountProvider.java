// Stand-in for the zhangyue (iReader) account SDK, which cannot be had here: login authorizes a
// local account and answers its uid and a token (error 1 without an app id).
package com.zhangyue.iReader.account;

import android.app.Activity;

import java.util.UUID;

public class AccountProvider {
    private static String uid;

    public static void login(Activity activity, String appId, IAccountProviderListener listener) {
        if (appId == null || appId.length() == 0) { listener.onError(1); return; }
        if (uid == null) uid = "zy" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        listener.onResult(true, uid, UUID.randomUUID().toString());
    }

    public static void logout(Activity activity) { uid = null; }
}
