/*
 * Handles the Lewan login view's callbacks for a LewanSdk owner. Cancel reports code 2 and failure
 * reports -1 through LoginManager. On success the JSON payload is copied into the owner's code,
 * userId, createTime, sessionId and channelId fields, and verifyToken checks the token. A missing
 * key raises JSONException and reports -1 instead.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.lewanduo.sdk.view.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调监听器的类
 */
public class LewanLoginListener implements LoginView.LoginStateInfo {

    final LewanSdk owner;

    public LewanLoginListener(LewanSdk sdk) {
        this.owner = sdk;
    }


    @Override
    public void onLoginCancel() {
        LogUtil.log("登录取消");
        LoginManager.notifyLoginFinish(owner.activity, owner.callback, 2);
    }

    @Override
    public void onLoginFailed(String failedMsg) {
        LoginManager.notifyLoginFinish(owner.activity, owner.callback, -1);
        LogUtil.log("登录失败回调,错误信息=" + failedMsg);
    }

    @Override
    public void onLoginSuccess(String jsonData) {
        LogUtil.log("登录成功回调");
        try {
            JSONObject result = new JSONObject(jsonData);
            owner.code = result.getString("code");
            owner.userId = result.getString("userId");
            // The value is discarded, but getString still throws if userName is missing, which
            // sends the login down the -1 path.
            result.getString("userName");
            owner.createTime = result.getString("registTime");
            // The password value is kept as sessionId, and LewanTokenVerifyTask later sends it
            // back as password.
            owner.sessionId = result.getString("password");
            String token = result.getString("token");
            owner.channelId = result
                    .getString("channelId");
            owner.verifyToken(token);//验证token 是否是有效的
        } catch (JSONException e) {
            LoginManager.notifyLoginFinish(owner.activity, owner.callback, -1);
        }
    }
}
