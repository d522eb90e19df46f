// Stand-in for the Meizu game centre SDK, which can't be had (a sign-in and billing service):
// login signs in one account, and pay answers unpaid (cancelled, or failed for an unsigned order)
// unless a test has called setPaid(true).
package com.meizu.gamecenter.sdk;

import android.app.Activity;

public class MzGameCenterPlatform {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(Activity activity, String appId, String appKey) {
    }

    public static void login(Activity activity, MzLoginListener listener) {
        listener.onLoginResult(0, new MzAccountInfo("70001", "mzplayer", "mzsession70001"), "");
    }

    public static void payOnline(Activity activity, MzBuyInfo buyInfo, MzPayListener listener) {
        if (!buyInfo.isSigned()) {
            listener.onPayResult(1, buyInfo, "unsigned order");
        } else {
            listener.onPayResult(paid ? 0 : 2, buyInfo, paid ? "" : "cancelled");
        }
    }
}
