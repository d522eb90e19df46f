/*
 * Maps the Lenovo payment result code onto LoginManager.onChargeFinish for the owner's callback:
 * 1001 becomes 0, while 1003 and every other code become -2. The branches differ only in the log
 * line they write.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class LenovoPayResultListener implements LenovoGameApi.IPayResult {

    final LenovoSdk owner;

    LenovoPayResultListener(LenovoSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void onPayResult(int resultCode, String signValue, String resultInfo) {
        if (1001 == resultCode) {
            LoginManager.onChargeFinish(owner.callBack, 0);
        } else if (1003 == resultCode) {
            LoginManager.onChargeFinish(owner.callBack, -2);
            LogUtil.log("return cancel");

        } else {
            LogUtil.log("支付失败");
            LoginManager.onChargeFinish(owner.callBack, -2);
        }
    }
}
