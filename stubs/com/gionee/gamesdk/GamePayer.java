// Stand-in for the Gionee pay SDK, which can't be had (a billing service): pay answers unpaid
// (cancelled) unless a test has called setPaid(true).
package com.gionee.gamesdk;

import android.app.Activity;

public class GamePayer {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static GamePayer getInstance(Activity activity) {
        return new GamePayer();
    }

    public void pay(Activity activity, String order, GamePayCallback callback) {
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayCancel();
        }
    }

    public abstract class GamePayCallback {
        public abstract void onPaySuccess();

        public abstract void onPayFail(String msg);

        public abstract void onPayCancel();
    }
}
