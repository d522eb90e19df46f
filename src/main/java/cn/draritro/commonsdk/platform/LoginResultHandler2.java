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
            SdkManager.defaultSDK().showNotifyMsg(LiulianSdkAdapter.getCurrentActivity(), 70, 50);
            SdkManager.defaultSDK().showFloatingButton(LiulianSdkAdapter.getCurrentActivity());
            LoginManager.onLoginSuccess(LiulianSdkAdapter.getCurrentActivity(), LiulianSdkAdapter.getAppId(), LiulianSdkAdapter.getAppId(), "ll", LiulianSdkAdapter.getCallBack(owner));
            return;
        }
        LoginManager.notifyLoginFinish(LiulianSdkAdapter.getCurrentActivity(), LiulianSdkAdapter.getCallBack(owner), -1);
    }
}
