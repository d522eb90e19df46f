package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;

/**
 * Runs the account login on its own thread with a Looper.
 */
final class SdkLoginTask implements Runnable {
    final Activity activity;
    final String uid;
    final String channel;

    SdkLoginTask(Activity activity, String uid, String channel) {
        this.activity = activity;
        this.uid = uid;
        this.channel = channel;
    }

    @Override
    public void run() {
        // A Looper is prepared because the login call may need one on this thread; loop() then
        // returns, as the looper quits first, so the thread ends.
        Looper.prepare();
        ApiClient.getInstance(this.activity).login(this.uid, this.channel);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
