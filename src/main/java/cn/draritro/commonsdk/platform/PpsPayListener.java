/*
 * Listener passed to ppsPayment by PpsSdkAdapter.pay. It maps the payment type code to a common
 * charge result through the adapter's callback, which stays null unless init ran first.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.pps.sdk.listener.PPSPlatformListener;

class PpsPayListener extends PPSPlatformListener {
    final PpsSdkAdapter adapter;

    PpsPayListener(PpsSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void leavePlatform() {
        super.leavePlatform();
        System.out.println("离开PPS游戏联运平台");
    }

    @Override
    public void paymentResult(int type) {
        super.paymentResult(type);
        // 2 is the success code; anything else counts as a failed charge
        if (type == 2) {
            System.out.println("充值成功");
            LoginManager.onChargeFinish(adapter.callback, 0);
        } else {
            System.out.println("充值失败");
            // Every code other than 2 reports -2, e.g. type 1 gives -2.
            LoginManager.onChargeFinish(adapter.callback, -2);
        }
    }
}
