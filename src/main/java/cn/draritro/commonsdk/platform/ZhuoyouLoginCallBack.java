/*
 * Passes a LoginCallBack result to LoginManager, using the owning SdkCore's activity and callback.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.sdk.api.LoginCallBack;

/**
 * Same mapping as ZhuoyouSwitchLoginCallBack: code 0 succeeds under "zysc", any other code reports -1.
 */
class ZhuoyouLoginCallBack implements LoginCallBack {
    final SdkCore owner;

    ZhuoyouLoginCallBack(SdkCore core) {
        owner = core;
    }

    public void callback(int code, String uid, String nickName, String token, String extra) {
        LogUtil.log((new StringBuilder()).append("callback").append(code).toString());
        if (code == 0) {
            // nickName, token and extra are dropped; the nickname is sent as an empty string.
            LoginManager.onLoginSuccess(owner.activity, uid, "", "zysc", owner.callBack);
            // Written after the success report, so anything reading the static SdkCore.userId
            // during onLoginSuccess still sees the earlier uid.
            SdkCore.userId = uid;
            return;
        } else {
            LoginManager.notifyLoginFinish(owner.activity, owner.callBack, -1);
            return;
        }
    }
}
