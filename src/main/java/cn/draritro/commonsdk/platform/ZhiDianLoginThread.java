package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Has the game's server check a ZhiDian login off the main thread; its reply, {"code", "msg"}
 * with code "0400" when the login is good, goes to the owner's ZhiDianLoginHandler.
 */
class ZhiDianLoginThread implements Runnable {
    final ZhiDianSdk owner;
    final String uid;
    final String token;

    ZhiDianLoginThread(ZhiDianSdk owner, String uid, String token) {
        this.owner = owner;
        this.uid = uid;
        this.token = token;
    }

    @Override
    public void run() {
        String result = ApiClient.getInstance(owner.activity).requestLogin(uid,
                PhoneInfoUtil.getAppIdSting(owner.activity), token, "y6");
        // The handler does not check what; a null result reaches it as an empty reply and ends the
        // login with -2.
        owner.handler.obtainMessage(0, result).sendToTarget();
    }
}
