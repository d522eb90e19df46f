package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;

/**
 * Runs the account login on its own thread with a Looper.
 */
final class SdkLoginTask implements Runnable {
    final Activity activity;
    final String account;
    final String token;

    SdkLoginTask(Activity activity, String account, String token) {
        this.activity = activity;
        this.account = account;
        this.token = token;
    }

    @Override
    public void run() {
        // A Looper is prepared because the login call may need one on this thread; loop() then
        // returns, as the looper quits first, so the thread ends.
        Looper.prepare();
        ApiClient.getInstance(this.activity).login(this.account, this.token);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
