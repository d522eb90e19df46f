package cn.draritro.commonsdk.platform;

import com.qbao.sdk.api.QbaoSdk;

/**
 * Passes the player's exit choice to the game: 0 to quit, -1 to go on playing.
 */
class QbaoExitCallback implements QbaoSdk.IExitCallback {
    final QbaoPlatform platform;

    QbaoExitCallback(QbaoPlatform platform) {
        this.platform = platform;
    }

    /**
     * Both choices end in exitViewOnFinish; only the code tells quitting (0) from staying (-1).
     */
    public void onExit(boolean quit) {
        if (quit) {
            QbaoPlatform.getCallBack(platform).exitViewOnFinish("游戏退出", 0);
        } else {
            QbaoPlatform.getCallBack(platform).exitViewOnFinish("继续游戏", -1);
        }
    }
}
