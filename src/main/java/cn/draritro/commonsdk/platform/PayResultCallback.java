/*
 * Turns the payment SDK's result into a charge code for the game callback. Code 0 is sent only
 * when the SDK reports 0 and host.verifySign accepts the sign value. Every other case sends -2,
 * including an exception during verification.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.iapppay.interfaces.callback.IPayResultCallback;

class PayResultCallback implements IPayResultCallback {
    final CoolpadPlatform host;

    PayResultCallback(CoolpadPlatform host) {
        this.host = host;
    }

    public void onPayResult(int isFinished, String signvalue, String resultInfo) {


        // Only isFinished 0 leads to sign verification; any other value, such as 1, goes to the
        // default branch.
        switch (isFinished) {

            case 0 /*SUCCESS*/:
                try {
                    // Even with the SDK reporting success, a sign that fails verification is
                    // reported to the game as -2.
                    boolean verified = host.verifySign(signvalue);
                    if (verified) {
                        LogUtil.log("验证成功，支付成功");
                        LoginManager.onChargeFinish(host.callBack, 0);
                    } else {
                        LogUtil.log("验证失败，支付成功");
                        LoginManager.onChargeFinish(host.callBack, -2);
                    }

                } catch (Exception e) {
                    // A sign value that cannot be verified counts as a failed verification.
                    e.printStackTrace();
                    LoginManager.onChargeFinish(host.callBack, -2);
                }
                break;
            default:

                LogUtil.log("支付失败");
                LoginManager.onChargeFinish(host.callBack, -2);
                break;
        }
    }
}
