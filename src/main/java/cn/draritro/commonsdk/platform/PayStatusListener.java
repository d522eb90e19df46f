/*
 * Turns pay callback codes into charge results for the adapter's game callback. Codes 221 and 222
 * both report -2, 223 reports 0, and any other code is ignored; the data string is never read.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.cd.ll.game.sdk.SDKCallBackListener;

class PayStatusListener implements SDKCallBackListener {
    final LiulianSdkAdapter owner;

    PayStatusListener(LiulianSdkAdapter adapter) {
        owner = adapter;
    }

    public void callBack(int code, String data) {
        switch (code) {
            default:
                return;
            case 221:
                LoginManager.onChargeFinish(owner.callBack, -2);
                return;
            case 222:
                LoginManager.onChargeFinish(owner.callBack, -2);
                return;
            case 223:
                LoginManager.onChargeFinish(owner.callBack, 0);
        }
    }
}
