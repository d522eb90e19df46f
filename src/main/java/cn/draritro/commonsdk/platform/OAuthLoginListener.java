/*
 * Routes the Coolpad OAuth2 login outcome to the platform the same way OAuthLoginCallback does.
 * The auth code from onDone goes to host.handleAuthResult, and cancel or error call
 * host.reportLoginFailed.
 */
package cn.draritro.commonsdk.platform;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

import cn.draritro.commonsdk.util.LogUtil;

class OAuthLoginListener
        implements OAuth2.OnAuthListener {
    final CoolpadPlatform host;

    OAuthLoginListener(CoolpadPlatform host) {
        this.host = host;

    }

    public void onCancel() {
        LogUtil.log("取消登陆yyy");
        host.reportLoginFailed();
    }

    public void onDone(Object result) {
        String authCode = (String) result;
        LogUtil.log("登陆成功yyy :");
        host.handleAuthResult(authCode);
    }

    public void onError(ErrInfo errInfo) {
        // Both the detail and the message of errInfo go into the log before failure is reported.
        LogUtil.log("登陆出错yyy" + errInfo.getDetail() + errInfo.getMessage());
        host.reportLoginFailed();
    }
}
