/*
 * Forwards the OperateCenter quit result to owner.callBack.exitViewOnFinish: a confirmed quit
 * reports code 0, a cancelled quit reports -1, each with its own message.
 */
package cn.draritro.commonsdk.platform;

import cn.m4399.operate.OperateCenter;

class OperateQuitListener implements OperateCenter.OnQuitGameListener {
    final OperateAdapter owner;

    OperateQuitListener(OperateAdapter adapter) {
        super();
        owner = adapter;
    }

    public void onQuitGame(boolean isConfirmedQuit) {
        if (isConfirmedQuit) {
            owner.callBack.exitViewOnFinish("退出游戏成功", 0);
            return;
        } else {
            owner.callBack.exitViewOnFinish("取消退出游戏", -1);
            return;
        }
    }
}
