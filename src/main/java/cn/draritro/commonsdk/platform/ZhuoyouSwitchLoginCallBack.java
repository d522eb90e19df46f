/*
 * Logs the code and uid of a LoginCallBack result, then code 0 reports success under "zysc" and
 * stores the uid in the static SdkCore.userId, while any other code reports -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.sdk.api.LoginCallBack;

class ZhuoyouSwitchLoginCallBack implements LoginCallBack {
    final SdkCore owner;

    ZhuoyouSwitchLoginCallBack(SdkCore core) {
        owner = core;
    }

    public void callback(int code, String uid, String nickName, String token, String extra) {
        // The arg0 and arg1 labels carry code and uid.
        LogUtil.log((new StringBuilder()).append("arg0 ").append(code).append("arg1 ").append(uid).toString());
        if (code == 0) {
            LoginManager.onLoginSuccess(owner.activity, uid, "", "zysc", owner.callBack);
            SdkCore.userId = uid;
            return;
        } else {
            LoginManager.notifyLoginFinish(owner.activity, owner.callBack, -1);
            return;
        }
    }
}
