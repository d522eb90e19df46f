/*
 * Adapts ZYRechargeListener to LoginManager.onChargeFinish on owner.callBack, sending 0 from
 * success and -2 from fail; neither the PayParams nor the message is passed on.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

class ZhuoyouRechargeListener implements ZYRechargeListener {
    final SdkCore owner;

    ZhuoyouRechargeListener(SdkCore core) {
        owner = core;
    }

    public void fail(PayParams params, String msg) {
        LoginManager.onChargeFinish(owner.callBack, -2);
    }

    public void success(PayParams params, String msg) {
        LoginManager.onChargeFinish(owner.callBack, 0);
    }
}
