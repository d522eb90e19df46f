// Stand-in for the Yl (yx19196) game SDK (not served by any registry). Login reports a signed-in user (state "success", userName and a new token);
// pay answers unpaid ("1"); exit asks the player; the float, logout and role reports do nothing
// visible.
package com.yx19196.utils;

import android.app.Activity;
import android.content.Intent;

import com.yx19196.bean.ExtendDataInfo;
import com.yx19196.bean.OrderInfoVo;
import com.yx19196.callback.IExitDispatcherCallback;
import com.yx19196.callback.ILoginDispatcherCallback;
import com.yx19196.callback.IPaymentCallback;
import com.yx19196.callback.IRegisterDispatcherCallback;
import com.yx19196.pay.ClosePaymentCallBack;

import java.util.UUID;

import standin.PlayerChoice;

public class YLGameSDK {
    public static void login(Activity activity, ILoginDispatcherCallback loginCallback, IRegisterDispatcherCallback registerCallback) {
        Intent data = new Intent().putExtra("state", "success").putExtra("userName", "ylplayer")
                .putExtra("token", UUID.randomUUID().toString());
        loginCallback.onFinished(activity, data);
    }

    public static void performPay(Activity activity, OrderInfoVo info, IPaymentCallback paymentCallback, ClosePaymentCallBack closeCallback) {
        paymentCallback.onPaymentFinished("1");
    }

    public static void exit(final Activity activity, final IExitDispatcherCallback callback) {
        PlayerChoice.askQuit(activity, quit -> {
            if (quit) {
                callback.onExit(activity, new Intent());
            }
        });
    }

    public static void logout(Activity activity) {
    }

    public static void bindYxFloat(Activity activity) {
    }

    public static void submitExtendData(Activity activity, ExtendDataInfo info) {
    }
}
