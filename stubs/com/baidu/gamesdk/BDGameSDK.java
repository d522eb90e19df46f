// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which can't be had here. Init succeeds once
// an app id and key are set; login signs in a user; pay answers unpaid (-31) unless a test's own
// call to setPayResult says otherwise; the float view, announcement and logout show nothing.
// Results come back on the main thread, as from the SDK's own screens.
package com.baidu.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static BDGameSDKSetting setting;
    private static String loginUid;
    private static int loginCount;
    private static int nextLoginResult = 0;
    private static int payResult = -31;
    private static IResponse changeAccountListener;
    private static IResponse sessionInvalidListener;

    /** For tests: the result of the next login (0 signed in, -20 cancelled, other failed). */
    public static void setNextLoginResult(int resultCode) {
        nextLoginResult = resultCode;
    }

    /** For tests: the answer of each pay (0 paid, -30 cancelled, -31 unpaid). */
    public static void setPayResult(int resultCode) {
        payResult = resultCode;
    }

    public static void oldDKSdkSetting(String appId, String appKey) {
    }

    public static void init(Activity activity, BDGameSDKSetting setting, final IResponse response) {
        final boolean ok = setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty();
        if (ok) {
            BDGameSDK.setting = setting;
        }
        post(response, ok ? 0 : -10, ok ? "init ok" : "no app id or key", null);
    }

    public static void login(IResponse response) {
        int result = setting == null ? -1 : nextLoginResult;
        nextLoginResult = 0;
        if (result == 0) {
            loginCount++;
            loginUid = setting.appId + "" + loginCount;
        }
        post(response, result, result == 0 ? "login ok" : "login failed", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static void logout() {
        loginUid = null;
    }

    public static void pay(PayOrderInfo order, String sign, IResponse response) {
        post(response, loginUid == null ? -31 : payResult, loginUid == null ? "not signed in" : "pay " + order.getCooperatorOrderSerial(), order);
    }

    public static void setSuspendWindowChangeAccountListener(IResponse listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse listener) {
        sessionInvalidListener = listener;
    }

    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void destroy() {
        setting = null;
        loginUid = null;
    }

    private static void post(final IResponse response, final int code, final String desc, final Object data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code, desc, data);
            }
        });
    }
}
