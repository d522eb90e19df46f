// Stand-in for the Jiubang (3g) game SDK, which can't be had (a sign-in and billing service).
// Login signs in one user and answers both the account callback given at init and the login's own
// callback; recharge answers unpaid unless a test has called setPaid(true).
package com.jiubang.game2324;

import android.app.Activity;

public class GameSdk {
    private static boolean paid;
    private static LoginCallBack accountCallBack;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(Activity activity, String appId, LoginCallBack callBack) {
        accountCallBack = callBack;
    }

    public static void login(Activity activity, LoginCallBack callBack) {
        if (accountCallBack != null) {
            accountCallBack.callback(1, "40001", "登录成功");
        }
        callBack.callback(1, "40001", "登录成功");
    }

    public static void recharge(Activity activity, String orderId, int amount, String productName, RechargeCallBack callBack) {
        callBack.callback("{\"orderId\":\"" + orderId + "\",\"paid\":" + paid + "}");
    }
}
