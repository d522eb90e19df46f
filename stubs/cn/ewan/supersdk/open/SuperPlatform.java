// Stand-in for the Ewan SuperSDK's platform, which can't be had (a sign-in and billing service).
// Init succeeds, login signs in one user, a switch signs in the other one, pay answers unpaid
// unless a test has called setPaid(true), and the exit page asks the player.
package cn.ewan.supersdk.open;

import android.app.Activity;
import android.app.AlertDialog;

public class SuperPlatform {
    private static final SuperPlatform INSTANCE = new SuperPlatform();
    private static boolean paid;
    private SuperLoginListener loginListener;
    private int logins;

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Activity activity, String appId, String appKey, SuperInitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onFail("no app id");
        } else {
            listener.onSuccess();
        }
    }

    public void login(Activity activity, SuperLoginListener listener) {
        loginListener = listener;
        logins = 0;
        listener.onLoginSuccess(new SuperLogin("ewan" + (10001 + logins % 2), "ewanplayer"));
    }

    public void switchAccount(Activity activity) {
        if (loginListener == null) {
            return;
        }
        logins++;
        loginListener.onSwitchAccountSuccess(new SuperLogin("ewan" + (10001 + logins % 2), "ewanplayer"));
    }

    public void pay(Activity activity, int amount, String orderId, String productName, String extra, SuperPayListener listener) {
        if (paid) {
            listener.onComplete();
        } else {
            listener.onCancel();
        }
    }

    public void exit(Activity activity, final SuperLogoutListener listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> listener.onGameExit())
                .setNegativeButton("返回游戏", null).show();
    }

    public void exit(Activity activity) {
        loginListener = null;
    }
}
