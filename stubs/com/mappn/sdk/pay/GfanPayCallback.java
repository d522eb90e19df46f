// Stand-in for the Gfan pay SDK, which can't be had: the pay callback it answers.
package com.mappn.sdk.pay;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

public interface GfanPayCallback {
    void onSuccess(User user, Order order);

    void onError(User user);
}
