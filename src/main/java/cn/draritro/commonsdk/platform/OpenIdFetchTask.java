package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.json.JSONObject;

/**
 * Runs off the main thread because it makes a blocking network request to trade the token for user
 * info.
 */
class OpenIdFetchTask implements Runnable {
    final String token;
    final CoolpadPlatform host;

    OpenIdFetchTask(CoolpadPlatform host, String token) {
        this.host = host;
        this.token = token;
    }

    public void run() {
        // Looper.prepare lets code on this worker thread create handlers; Looper.loop at the end
        // returns, as the looper quits first, so the thread ends.
        Looper.prepare();
        try {
            // exchange the login token for the user's openid
            ApiClient apiClient = ApiClient.getInstance(host.activity);
            JSONObject userInfo = new JSONObject( apiClient.requestUserInfo(token, PhoneInfoUtil.getAppIdSting(host.activity)));
            // The raw reply is kept on the host before any field is read, so it is saved even when
            // "openid" is absent.
            host.loginJson = userInfo.toString();

            CoolpadPlatform.userId = userInfo.getString("openid");
            String id = userInfo.getString("openid");
            // Login succeeds only when the reply has "openid"; otherwise it fails.
            LoginManager.onLoginSuccess(host.activity,
                    userInfo.getString("openid"), id,"coolpad", host.callBack);
        } catch (Exception e) {
            e.printStackTrace();
            host.reportLoginFailed();
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

}
