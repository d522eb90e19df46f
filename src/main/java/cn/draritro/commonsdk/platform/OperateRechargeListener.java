/*
 * Reports the OperateCenter recharge result to the common SDK: after logging the success flag,
 * status code and message, LoginManager.onChargeFinish gets 0 on success or -2 on failure.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.LogUtil;
import cn.m4399.operate.OperateCenter;

class OperateRechargeListener implements OperateCenter.OnRechargeFinishedListener {
    final OperateAdapter owner;

    OperateRechargeListener(OperateAdapter adapter) {
        super();
        owner = adapter;
    }

    public void onRechargeFinished(boolean isSuccess, int statusCode, String msg) {
        // statusCode and msg only reach the log; the charge result depends on isSuccess alone.
        LogUtil.log((new StringBuilder()).append("Pay: [").append(isSuccess).append(", ").append(statusCode).append(", ").append(msg).append("]").toString());
        if (isSuccess) {
            LoginManager.onChargeFinish(owner.callBack, 0);
            return;
        } else {
            LoginManager.onChargeFinish(owner.callBack, -2);
            return;
        }
    }
}
