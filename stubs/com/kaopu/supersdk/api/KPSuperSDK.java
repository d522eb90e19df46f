// Stand-in for the Kaopu SuperSDK, which can't be had (a sign-in and billing service): login signs
// in one user, pay answers unpaid (cancelled) unless a test has called setPaid(true), and the role
// report is taken and dropped.
package com.kaopu.supersdk.api;

import android.app.Activity;

import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;

public class KPSuperSDK {
    private static boolean paid;
    private static boolean loggedIn;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void login(Activity activity, KPLoginCallBack callBack) {
        loggedIn = true;
        callBack.onLoginSuccess("kaopu50001", "kaopuplayer");
    }

    public static boolean isLogin() {
        return loggedIn;
    }

    public static void pay(Activity activity, int amount, String productName, String orderId, KPPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayCancle();
        }
    }

    public static void setUserGameRole(Activity activity, String roleLevel, String serverName, String roleName, int serverId) {
    }
}
