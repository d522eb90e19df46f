// Stand-in for the Paojiao SDK, which can't be had (a sign-in and billing service): login signs in
// one user, pay answers unpaid (cancelled) unless a test has called setPaid(true), the player info
// upload to the Paojiao server is answered at once, and the float and dialog show nothing.
package com.paojiao.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.paojiao.sdk.utils.HttpPost;

public class PJApi {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(Activity activity, String appId, String appKey) {
    }

    public static void login(Activity activity, CallbackListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("com.paojiao.sdk.TOKEN", "pjtoken90001");
        bundle.putString("com.paojiao.sdk.UID", "90001");
        bundle.putString("com.paojiao.sdk.userName", "pjplayer");
        bundle.putString("com.paojiao.sdk.niceName", "pjnick");
        listener.onLoginSuccess(bundle);
    }

    public static void pay(Activity activity, String subject, float price, String ext, CallbackListener listener) {
        if (paid) {
            listener.onPaymentSuccess(ext);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("ext", ext);
            listener.onPaymentCancel(bundle);
        }
    }

    public static void uploadPlayerInfo(Activity activity, String serverId, String roleName, String roleLevel, HttpPost.HttpPostResponse response) {
        response.response("{\"code\":1}");
    }

    public static void showFloat(Activity activity) {
    }

    public static void showSimpleDialog(Activity activity) {
    }
}
