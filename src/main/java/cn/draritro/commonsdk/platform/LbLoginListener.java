/*
 * Bridges the game SDK's login screen result back to LbPlatform: on success it stores the account
 * on the platform and hands it to LoginManager, and on error it reports code -1 through the same
 * callback.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;

class LbLoginListener implements OnLoginListener {
    final LbPlatform platform;

    LbLoginListener(LbPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void loginSuccess(LogincallBack infoResult) {
        // 登陆成功后，账号标识参数为username
        platform.uid = infoResult.username;
        // The id and the display name get the same value here.
        platform.userName = infoResult.username;
        LoginManager.onLoginSuccess(platform.activity,
                platform.uid,
                platform.userName,
                platform.channel, platform.callBack);
    }

    @Override
    public void loginError(LoginErrorMsg errorMsg) {
        LoginManager.notifyLoginFinish(platform.activity, platform.callBack, -1);
    }
}
