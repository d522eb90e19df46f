// Stand-in for the Kugou game SDK, which can't be had: the exit listener it answers.
package com.kugou.game.sdk.api.common;

public interface OnExitListener {
    void exitGame();
}
