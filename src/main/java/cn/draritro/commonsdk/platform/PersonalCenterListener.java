package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.plugin.interfaces.SDKListener;

/**
 * Only logs that the WinAds personal centre closed; no callback reaches the game.
 */
class PersonalCenterListener implements SDKListener {
    /**
     * host is kept, but the callback never reads it.
     */
    final WinAdsSdkAdapter host;

    PersonalCenterListener(WinAdsSdkAdapter host) {
        this.host = host;
    }

    /**
     * The result object is logged in its string form.
     */
    public void onFinish(Object result) {
        LogUtil.log("个人中心回调--" + result);
    }
}
