/*
 * Handles SuperPlatform exit events. onGameExit tells SuperPlatform to exit using the static
 * EwanSdkAdapter.activity, then reports code 0 to the host. onGamePopExitDialog only reports code
 * 2, which leaves the host to show its own exit confirmation.
 */
package cn.draritro.commonsdk.platform;

import cn.ewan.supersdk.open.SuperLogoutListener;
import cn.ewan.supersdk.open.SuperPlatform;

class EwanLogoutListener implements SuperLogoutListener {
    final EwanSdkAdapter adapter;

    EwanLogoutListener(EwanSdkAdapter ewanSdkAdapter) {
        this.adapter = ewanSdkAdapter;
    }

    @Override // cn.ewan.supersdk.open.SuperLogoutListener
    public void onGameExit() {
        SuperPlatform.getInstance().exit(EwanSdkAdapter.activity);
        this.adapter.callBack.exitViewOnFinish("游戏退出", 0);
    }

    @Override // cn.ewan.supersdk.open.SuperLogoutListener
    public void onGamePopExitDialog() {
        this.adapter.callBack.exitViewOnFinish("弹出游戏自带的退出确认框", 2);
    }
}
