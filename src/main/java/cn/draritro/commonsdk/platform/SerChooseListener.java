package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.xdwan.gamesdk.init.SerInfoCallBackListener;

/**
 * The xdwan SDK's answer to the role's server info that ServerChooseTask passes; it is only logged.
 */
class SerChooseListener implements SerInfoCallBackListener {
    final ServerChooseTask task;

    SerChooseListener(ServerChooseTask task) {
        this.task = task;
    }

    @Override
    public void callback(int code) {
        // The SDK's code is only logged; nothing reaches the game or the task.
        LogUtil.log("passSerInfo " + code);
    }
}
