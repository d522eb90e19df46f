// Stand-in for the ZhiDian game SDK (not served by any registry): told whether the player left the game.
package com.zhidian.gamesdk.listener;

public interface IExitListener {
    void exitSuccess();

    void exitCancel();
}
