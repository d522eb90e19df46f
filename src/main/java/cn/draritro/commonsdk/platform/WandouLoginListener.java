package cn.draritro.commonsdk.platform;

import android.util.Log;

import com.wandoujia.mariosdk.plugin.api.model.callback.WandouAccountListener;

/**
 * Wandou account events: a login failure is ignored, a login success is only logged, and a logout
 * success is reported to the game as ReloginOnFinish with code 1.
 */
class WandouLoginListener implements WandouAccountListener {
    final WandouSdk owner;

    WandouLoginListener(WandouSdk sdk) {
        this.owner = sdk;
    }

    public void onLoginFailed(int code, String message) {
    }

    public void onLoginSuccess() {
        Log.i("123", "悬浮窗.onLoginSuccess");
    }


    public void onLogoutSuccess() {
        Log.i("123", "悬浮窗.onLogoutSuccess");
        WandouSdk.getCallBack(this.owner).ReloginOnFinish("切换成功", 1);
    }
}
