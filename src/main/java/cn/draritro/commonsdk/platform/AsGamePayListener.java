/*
 * Turns the channel SDK's payment result into a charge-finish code on the shared callback: 0 for
 * success, -2 for failure.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.asyx.jdsdk.PayResultListener;

class AsGamePayListener implements PayResultListener {
    final AsGameSdkAdapter owner;
    
    AsGamePayListener(AsGameSdkAdapter owner) {
        this.owner = owner;
    }

    public void paySuccess() {
        LoginManager.onChargeFinish(this.owner.callBack, 0);
    }

    public void payFail() {
        LoginManager.onChargeFinish(this.owner.callBack, -2);
    }

}
