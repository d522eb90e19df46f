/*
 * Muzhi exit callback passed to afdf by showAccountCenter; every exit event is reported to the
 * common callback as a finished exit with code 0.
 */
package cn.draritro.commonsdk.platform;

import mobi.zty.sdk.game.ExitCallback;

class MuzhiExitListener implements ExitCallback {
    final MuzhiSdkAdapter adapter;

    MuzhiExitListener(MuzhiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onExit(Object exit) {
        adapter.callback.exitViewOnFinish("游戏退出", 0);
    }
}
