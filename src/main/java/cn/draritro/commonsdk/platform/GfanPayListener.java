/*
 * Maps the Gfan payment outcome onto the shared callback: success gives charge code 0 and an error
 * gives -2; the user and order arguments are ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.mappn.sdk.pay.GfanPayCallback;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

class GfanPayListener implements GfanPayCallback {
    final GfanSdkAdapter owner;
    
    GfanPayListener(GfanSdkAdapter owner) {
        this.owner = owner;
    }

    public void onSuccess(User user, Order orderInfo) {
        LoginManager.onChargeFinish(this.owner.callBack, 0);
    }

    public void onError(User user) {
        LoginManager.onChargeFinish(this.owner.callBack, -2);
    }

}
