/*
 * Forwards the channel SDK's exit result to the shared callback: code 0 when the game quits, -1
 * when the player chooses to continue.
 */
package cn.draritro.commonsdk.platform;

import com.asyx.jdsdk.ExitGameListener;

class AsGameExitListener implements ExitGameListener {
    final AsGameSdkAdapter owner;
    
    AsGameExitListener(AsGameSdkAdapter owner) {
        this.owner = owner;
    }

    public void exitGameSuccess() {
        this.owner.callBack.exitViewOnFinish("游戏退出", 0);
    }

    public void exitGameFail() {
        this.owner.callBack.exitViewOnFinish("继续游戏", -1);
    }

}
