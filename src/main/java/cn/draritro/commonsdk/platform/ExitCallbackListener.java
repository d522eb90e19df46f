package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.plugin.interfaces.SDKListener;

/**
 * Only logs the SDK exit result; no callback reaches the game.
 */
class ExitCallbackListener implements SDKListener {
    final WinAdsSdkAdapter host;

    ExitCallbackListener(WinAdsSdkAdapter host) {
        this.host = host;
    }

    public void onFinish(Object result) {

        LogUtil.log("退出回调--" + result);

    }
}
