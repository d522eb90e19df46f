package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import com.xdwan.gamesdk.XDwanGameSdk;

/**
 * Starts the xdwan pay of an order; its PayCheckCallback reports the result to the manager's
 * callback.
 */
class XDwanPayChecker {
    final XDwanSdkManager manager;

    XDwanPayChecker(XDwanSdkManager manager) {
        this.manager = manager;
    }

    void pay(Activity activity, CommonSdkChargeInfo info) {
        // The order id, amount and product name come straight from the charge info. This call
        // returns before the pay result arrives.
        XDwanGameSdk.getInstance(activity).pay(info.getOrderId(), info.getAmount(), info.getProductName(),
                new PayCheckCallback(this));
    }
}
