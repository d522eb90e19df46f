// Stand-in for the zhuoyou ("zysc") pay SDK, which cannot be had here: pay answers unpaid unless a
// test sets `paid`.
package com.zhuoyou.pay.sdk;

import android.app.Activity;

import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

public class ZhuoyouPay {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;

    public static void pay(Activity activity, PayParams params, ZYRechargeListener listener) {
        if (paid) listener.success(params, "paid");
        else listener.fail(params, "not paid");
    }
}
