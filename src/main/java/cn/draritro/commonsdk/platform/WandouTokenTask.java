/*
 * Fetches a token from gamesApi on its worker thread. It posts the token to the handler given by
 * WandouLoginFinishListener, which processes it on that handler's thread.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

class WandouTokenTask implements Runnable {
    final Handler handler;
    final WandouLoginFinishListener parent;

    WandouTokenTask(WandouLoginFinishListener listener, Handler handler) {
        this.parent = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        String token = WandouSdk.gamesApi.getToken(2592000L);
        Message message = new Message();
        message.obj = token;
        handler.sendMessage(message);
    }
}
