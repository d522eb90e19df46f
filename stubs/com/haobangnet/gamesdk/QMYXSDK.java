// Stand-in for the Qmyx (haobangnet) game SDK (not served by any registry). Init succeeds (1); login reports a signed-in session (1, then getSessionId);
// logout succeeds (1) and forgets the session; pay answers unpaid (3, cancelled); exit asks the
// player (1 quit, 3 stay) and needs a login first (-11).
package com.haobangnet.gamesdk;

import android.app.Activity;

import com.haobangnet.gamesdk.bean.OrderInfo;

import java.util.UUID;

import standin.PlayerChoice;

public class QMYXSDK {
    private static Activity activity;
    private static String sessionId;

    public static void initSDK(Activity activity, boolean landscape, QMYXLogLevel level, QMYXCallbackListener<String> listener) {
        QMYXSDK.activity = activity;
        listener.callback(1, "");
    }

    public static void login(Activity activity, QMYXCallbackListener<String> listener) {
        QMYXSDK.activity = activity;
        sessionId = UUID.randomUUID().toString();
        listener.callback(1, "");
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void logout(QMYXCallbackListener<String> listener) {
        sessionId = null;
        listener.callback(1, "");
    }

    public static void pay(Activity activity, QMYXPaymentInfo info, QMYXCallbackListener<OrderInfo> listener) {
        listener.callback(3, new OrderInfo(info.amount));
    }

    public static void exitSDK(final QMYXCallbackListener<String> listener) {
        if (sessionId == null) {
            listener.callback(-11, "");
            return;
        }
        PlayerChoice.askQuit(activity, quit -> listener.callback(quit ? 1 : 3, ""));
    }
}
