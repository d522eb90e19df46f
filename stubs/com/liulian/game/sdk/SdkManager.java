// Stand-in for the Liulian game SDK (not served by any registry). Init succeeds when an app id is
// set (101, else 103); login reports a signed-in session (210 with a sid); pay answers unpaid
// (221); the float button, notices and lifecycle calls do nothing visible.
package com.liulian.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cd.ll.game.sdk.SDKCallBackListener;

import java.util.UUID;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager defaultSDK() {
        return INSTANCE;
    }

    public void initSDK(Activity activity, LiulianSdkSetting setting, SDKCallBackListener listener) {
        listener.callBack(TextUtils.isEmpty(setting.appid) ? 103 : 101, "");
    }

    public void login(Activity activity, SDKCallBackListener listener) {
        listener.callBack(210, "{\"sid\":\"" + UUID.randomUUID() + "\"}");
    }

    public void pay(Activity activity, float amount, String productName, String serverId, String roleId,
            String roleName, String tradeNo, SDKCallBackListener listener) {
        listener.callBack(221, "unpaid");
    }

    public void showFloatingButton(Activity activity) {
    }

    public void hideFloatingButton() {
    }

    public void showNotifyMsg(Activity activity, int x, int y) {
    }

    public void hideNotifyMsg() {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
