/*
 * Handles the pay library's close-payment event by reporting a charge result of -2 to the game
 * callback held by YlSdkAdapter, whatever context or result text arrives.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;

import cn.draritro.commonsdk.util.LoginManager;

import com.yx19196.pay.ClosePaymentCallBack;

class ClosePayCallback implements ClosePaymentCallBack {

    private final YlSdkAdapter owner;

    ClosePayCallback(YlSdkAdapter ylSdkAdapter) {
        this.owner = ylSdkAdapter;
    }

    public void onClosePay(Context context, String result) {
        LoginManager.onChargeFinish(owner.callBack, -2);
    }
}
