/*
 * Reports the exit to the owner's callback with code 0 whenever QuitCallbackListener posts a
 * message here; the message content is ignored.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

/**
 * 退出游戏的处理器
 */
class ExitHandler extends Handler {

    final LenovoSdk owner;

    ExitHandler(LenovoSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.callBack.exitViewOnFinish("退出游戏", 0);
    }
}
