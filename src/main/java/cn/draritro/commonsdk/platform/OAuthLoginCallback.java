/*
 * Handles the Coolpad OAuth2 login outcome. Cancel and error both log and call
 * host.reportLoginFailed. onDone casts the result to a String auth code and hands it to
 * host.handleAuthResult.
 */
package cn.draritro.commonsdk.platform;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

import cn.draritro.commonsdk.util.LogUtil;

class OAuthLoginCallback
        implements OAuth2.OnAuthListener {
    final CoolpadPlatform host;

    OAuthLoginCallback(CoolpadPlatform host) {
        this.host = host;
    }

    public void onCancel() {
        LogUtil.log("取消登陆yyy");
        host.reportLoginFailed();
    }

    public void onDone(Object result) {
        // The result is expected to be the auth code string; any other type would throw here.
        String authCode = (String) result;
        LogUtil.log("登陆成功yyy");
        host.handleAuthResult(authCode);
    }

    public void onError(ErrInfo errInfo) {
        LogUtil.log("登陆出错yyy");
        host.reportLoginFailed();
    }
}
