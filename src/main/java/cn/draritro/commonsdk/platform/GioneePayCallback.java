/*
 * Subclass of the inner class GamePayer.GamePayCallback, bound to the given payer; it reports
 * charge code 0 on success and -2 on both failure and cancellation.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.gionee.gamesdk.GamePayer;

class GioneePayCallback extends GamePayer.GamePayCallback {
    final GioneeSdkAdapter owner;
    
    GioneePayCallback(GioneeSdkAdapter owner, GamePayer payer) {
        // The qualified super call is required because the parent is an inner class of GamePayer.
        payer.super();
        this.owner = owner;
    }

    public void onPaySuccess() {
        LoginManager.onChargeFinish(this.owner.callBack, 0);
    }

    public void onPayFail(String msg) {
        LoginManager.onChargeFinish(this.owner.callBack, -2);
    }

    public void onPayCancel() {
        LoginManager.onChargeFinish(this.owner.callBack, -2);
    }

}
