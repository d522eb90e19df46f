// Stand-in for the Gfan pay SDK, which can't be had (a billing service): pay answers unpaid unless a
// test has called setPaid(true).
package com.mappn.sdk.pay;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

public class GfanPay {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void pay(User user, Order order, GfanPayCallback callback) {
        if (paid) {
            callback.onSuccess(user, order);
        } else {
            callback.onError(user);
        }
    }
}
