package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

import com.liulian.game.sdk.SdkManager;

class LoginResultHandler2 extends Handler {
    final LiulianSdkAdapter owner;

    LoginResultHandler2(LiulianSdkAdapter paramLiulianSdkAdapter) {
        owner = paramLiulianSdkAdapter;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        String str = (String) paramMessage.obj;
        if (str.equals("ok")) {
            SdkManager.defaultSDK().showNotifyMsg(LiulianSdkAdapter.currentActivity, 70, 50);
            SdkManager.defaultSDK().showFloatingButton(LiulianSdkAdapter.currentActivity);
            LoginManager.onLoginSuccess(LiulianSdkAdapter.currentActivity, LiulianSdkAdapter.sessionId, LiulianSdkAdapter.sessionId, "ll", owner.callBack);
            return;
        }
        LoginManager.notifyLoginFinish(LiulianSdkAdapter.currentActivity, owner.callBack, -1);
    }
}
