// Stand-in for the maker's account and pay SDK (cn.draritro.sdk, used by the "3k" and "zysc"
// channels), a sign-in and billing service that cannot be had here: login signs a local account
// in, switching makes a new one and announces it, pay answers unpaid unless a test sets `paid`.
package cn.draritro.sdk.api;

import android.app.Activity;
import android.content.Intent;

import java.security.MessageDigest;
import java.util.UUID;

public class SdkApi {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private static String uid;

    /** Answers code 0 with the uid, the login time, a signature of both and the role id. */
    public static void login(Activity activity, LoginCallBack callBack) {
        if (uid == null) uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        callBack.callback(0, uid, time, md5(uid + time), "");
    }

    /** Signs a new account in and sends the "cn.draritro.change.user" broadcast. */
    public static void switchUser(Activity activity) {
        uid = null;
        activity.sendBroadcast(new Intent("cn.draritro.change.user"));
    }

    public static void pay(Activity activity, String orderId, int amount, String productName, PayCallBack callBack) {
        if (paid && uid != null) callBack.callback(0, orderId);
        else callBack.callback(-1, orderId);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
