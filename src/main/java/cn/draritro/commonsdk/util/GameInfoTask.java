/*
 * Fetches game info for a channel with this app's game id and version after a 50 ms pause, and
 * posts the result as message 0 to the owning LoginManager's handler.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;

import cn.draritro.commonsdk.api.ApiClient;

class GameInfoTask implements Runnable {
    final Activity activity;
    final String channel;
    final LoginManager loginManager;

    GameInfoTask(LoginManager loginManager, Activity activity, String channel) {
        this.loginManager = loginManager;
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run() {
        try {
            // An interrupted pause is printed and the fetch still runs.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.loginManager.handler.obtainMessage(0, ApiClient.getInstance(this.activity).getGameInfo(this.channel, PhoneInfoUtil.getGameId(this.activity), PhoneInfoUtil.getGameVersion(this.activity))).sendToTarget();
    }
}
