package cn.draritro.commonsdk.platform;

import com.zhidian.gamesdk.listener.IExitListener;

/**
 * Passes the player's exit choice to the game: 0 to quit, -1 to go on playing.
 */
class ZhiDianExitListener implements IExitListener {
    /**
     * owner.callback is read on each call, so it must be set before the SDK reports a choice.
     */
    final ZhiDianSdk owner;

    ZhiDianExitListener(ZhiDianSdk owner) {
        this.owner = owner;
    }

    public void exitSuccess() {
        owner.callback.exitViewOnFinish("游戏退出", 0);
    }

    public void exitCancel() {
        owner.callback.exitViewOnFinish("继续游戏", -1);
    }
}
