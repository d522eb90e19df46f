/*
 * Finishes a login on the handler's thread. A message whose String obj equals "ok" shows the SDK
 * notice and floating button, then reports success with the static sessionId passed as both ids
 * and channel tag "ll". Any other string reports -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

import com.liulian.game.sdk.SdkManager;

class LiulianLoginResultHandler extends Handler {
    final LiulianSdkAdapter owner;

    LiulianLoginResultHandler(LiulianSdkAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a non-null String: another type fails the cast, and a null value throws on
        // equals.
        String result = (String) msg.obj;
        if (result.equals("ok")) {
            SdkManager.defaultSDK().showNotifyMsg(LiulianSdkAdapter.currentActivity, 70, 50);
            SdkManager.defaultSDK().showFloatingButton(LiulianSdkAdapter.currentActivity);
            LoginManager.onLoginSuccess(LiulianSdkAdapter.currentActivity, LiulianSdkAdapter.sessionId, LiulianSdkAdapter.sessionId, "ll", owner.callBack);
            return;
        }
        LoginManager.notifyLoginFinish(LiulianSdkAdapter.currentActivity, owner.callBack, -1);
    }
}
