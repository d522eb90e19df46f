/*
 * Receives the Letv login result and stores the token and user id on LetvPlatform for pay, plus
 * the static uid and loginTime used by reporting.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.letv.letvsdk.LetvSDK;

import java.util.HashMap;

class LetvLoginCallback implements LetvSDK.LoginCallback {

    final LetvPlatform platform;

    LetvLoginCallback(LetvPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onLoginResult(HashMap result) {
        // A null map counts as a failed login and is reported as -1.
        if (result != null) {
            platform.accessToken = (String) result.get("access_token");
            platform.userId = (String) result.get("letv_uid");
            String nickname = (String) result.get("nickname");

            platform.uid = platform.userId;
            // The clock starts only once a login has succeeded.
            LetvPlatform.loginTime = System.currentTimeMillis();
            LoginManager.onLoginSuccess(
                    platform.activity,
                    platform.uid,
                    nickname,
                    "letv",
                    platform.callBack);
        } else {
            LoginManager.notifyLoginFinish(platform.activity, platform.callBack, -1);
        }
    }

    /**
     * Nothing is sent to callBack when the login screen is quit.
     */
    @Override
    public void onLoginQuit() {
    }

}
