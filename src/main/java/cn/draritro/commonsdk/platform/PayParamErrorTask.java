/*
 * Shows a "支付参数异常" toast on the owner's activity; LenovoSdk.startPay posts it to the UI thread
 * when building the pay request throws.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.ToastUtil;

/**
 * 支付参数异常提示
 */
class PayParamErrorTask implements Runnable {

    final LenovoSdk owner;

    PayParamErrorTask(LenovoSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.activity, "支付参数异常");
    }
}
