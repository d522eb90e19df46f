/*
 * Turns muzhi payment outcomes into common charge results, 0 for a finished payment and -2 for a
 * cancelled one, and shows a toast in both cases.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import mobi.zty.sdk.game.GameSDK;
import mobi.zty.sdk.game.GameSDKPaymentListener;

class MuzhiPayListener implements GameSDKPaymentListener {
    final MuzhiSdkAdapter adapter;

    MuzhiPayListener(MuzhiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPayFinished(int amount) {
        LoginManager.onChargeFinish(adapter.callback, 0);
        // The amount the SDK reports is inserted as an integer, e.g. 6 gives the toast 支付6元成功.
        GameSDK.getInstance().makeToast(String.format("支付%d元成功", amount));
    }

    @Override
    public void onPayCancelled() {
        LoginManager.onChargeFinish(adapter.callback, -2);
        GameSDK.getInstance().makeToast("支付取消");
    }
}
