package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Has the game's server check a Youku session off the main thread; its reply, {"status":
 * "success", "uid"} when the session is good, goes to the owner's CheckResultHandler.
 */
class YkLoginWorker implements Runnable {
    final LoginController owner;
    final String sessionToken;

    YkLoginWorker(LoginController owner, String sessionToken) {
        this.owner = owner;
        this.sessionToken = sessionToken;
    }

    @Override
    public void run() {
        // The first argument is passed as null. The session token and the app id go to the check
        // under "yk".
        String result = ApiClient.getInstance(owner.activity).requestLogin(null,
                PhoneInfoUtil.getAppIdSting(owner.activity), sessionToken, "yk");
        // A null result is sent too, as message what 0.
        owner.handler.obtainMessage(0, result).sendToTarget();
    }
}
