/*
 * Maps Xmw pay results to onChargeFinish: code 99 reports -2 and code 0 reports 0. Code 1 and any
 * other code send nothing to the game.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.xmwsdk.inface.XmwIDispatcherCallback;

class XmwPayCallback implements XmwIDispatcherCallback {
    final XmwSdk owner;

    XmwPayCallback(XmwSdk sdk) {
        this.owner = sdk;
    }

    public void onFinished(int code, String data) {
        if (code == 99) {
            LoginManager.onChargeFinish(XmwSdk.getCallBack(this.owner), -2);
        } else if (code == 1) {

        } else if (code == 0) {
            LoginManager.onChargeFinish(XmwSdk.getCallBack(this.owner), 0);
        }
    }
}
