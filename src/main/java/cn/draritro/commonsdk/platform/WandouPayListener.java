/*
 * Maps the Wandou payment outcome to LoginManager.onChargeFinish: failure reports -2 and success
 * reports 0. The PayResult details are not passed on.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

class WandouPayListener implements OnPayFinishedListener {
    final WandouSdk owner;

    WandouPayListener(WandouSdk sdk) {
        this.owner = sdk;
    }

    public void onPayFail(PayResult result) {
        LoginManager.onChargeFinish(WandouSdk.getCallBack(owner), -2);
    }

    public void onPaySuccess(PayResult result) {
        LoginManager.onChargeFinish(WandouSdk.getCallBack(owner), 0);
    }
}
