// Stand-in for the Qbao game SDK (not served by any registry). Init with an app code logs the player in at once (the login callback gets
// a user id; without an app code it fails); pay answers unpaid; exit asks the player.
package com.qbao.sdk.api;

import android.app.Activity;
import android.text.TextUtils;

import standin.PlayerChoice;

public class QbaoSdk {
    public interface ILoginCallback {
        void onLoginSuccess(String userId);

        void onLoginFail(String message);
    }

    public interface IPayCallback {
        void onPayResult(boolean paid, String message);
    }

    public interface IExitCallback {
        void onExit(boolean quit);
    }

    public static void initSDK(Activity activity, String appCode, String nonce, ILoginCallback callback) {
        if (TextUtils.isEmpty(appCode) || TextUtils.isEmpty(nonce)) {
            callback.onLoginFail("no app code");
        } else {
            callback.onLoginSuccess("50001");
        }
    }

    public static void pay(Activity activity, String signedParams, IPayCallback callback) {
        callback.onPayResult(false, "unpaid");
    }

    public static void exit(Activity activity, final IExitCallback callback) {
        PlayerChoice.askQuit(activity, callback::onExit);
    }
}
