/*
 * Relays payment outcomes from the channel SDK's ILewanPayCallBack to the owning LewanSdk's game
 * callback through LoginManager.onChargeFinish, logging the raw result map first. A failed payment
 * reports -2, while success and submission both report 0.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.lewanduo.sdk.activity.ILewanPayCallBack;

import java.util.TreeMap;

class LewanPayCallBack implements ILewanPayCallBack {
    /**
     * The callback is read from owner each time a result arrives, so it is the one init stored
     * most recently.
     */
    final LewanSdk owner;

    LewanPayCallBack(LewanSdk sdk) {
        owner = sdk;
    }

    public void onPayFail(TreeMap result) {
        LogUtil.log("ILewanPayCallBack $ onPayFail " + result);
        LoginManager.onChargeFinish(owner.callback, -2);
    }

    public void onPaySuccess(TreeMap result) {
        LogUtil.log("ILewanPayCallBack $ onPaySuccess " + result);
        LoginManager.onChargeFinish(owner.callback, 0);
    }

    public void onSubmint(TreeMap result) {
        LogUtil.log("ILewanPayCallBack $ onSubmint " + result);
        LoginManager.onChargeFinish(owner.callback, 0);
    }
}
