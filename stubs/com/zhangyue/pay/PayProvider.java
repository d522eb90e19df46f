// Stand-in for the zhangyue pay SDK, which cannot be had here. Its listener hears only of errors:
// an unpaid order answers onPayError; a paid one (only when a test sets `paid`) answers nothing.
package com.zhangyue.pay;

import android.app.Activity;

public class PayProvider {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;

    public static void pay(Activity activity, String orderId, int amount, String productName, PayListener listener) {
        if (!paid) listener.onPayError(2, "not paid: " + orderId);
    }
}
