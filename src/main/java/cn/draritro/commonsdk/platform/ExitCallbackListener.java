package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.plugin.interfaces.SDKListener;

/**
 * Only logs the SDK exit result; no callback reaches the game.
 */
class ExitCallbackListener implements SDKListener {
    final WinAdsSdkAdapter host;

    ExitCallbackListener(WinAdsSdkAdapter p1) {
        host = p1;
    }

    public void onFinish(Object paramObject) {

        LogUtil.log("退出回调--" + paramObject);

    }
}
