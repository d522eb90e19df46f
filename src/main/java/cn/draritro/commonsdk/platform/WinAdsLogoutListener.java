package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.plugin.interfaces.SDKListener;

/**
 * The logout listener given to hdLogin: only logs the result; no callback reaches the game.
 */
class WinAdsLogoutListener implements SDKListener {
    final WinAdsSdkAdapter host;

    WinAdsLogoutListener(WinAdsSdkAdapter host) {
        this.host = host;
    }

    public void onFinish(Object result) {

        // The result is concatenated directly, so a null result logs the text null.
        LogUtil.log("退出回调--" + result);

    }
}
