/*
 * Runs on the thread started by LoginManager.startQQLoginThread, sending the QQ login request and
 * then its callback request through ApiClient.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.QQuserInfo;

final class QQLoginTask implements Runnable {
    final String channel;
    final Activity activity;
    final String mid;
    final QQuserInfo userInfo;

    QQLoginTask(QQuserInfo qQuserInfo, String channel, Activity activity, String mid) {
        this.userInfo = qQuserInfo;
        this.channel = channel;
        this.activity = activity;
        this.mid = mid;
    }

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a looper, so this task needs a fresh
        // thread.
        Looper.prepare();
        // This call takes its context from the static LoginManager.activity, set by the latest
        // login call, not from this task's activity.
        ApiClient.getInstance(LoginManager.activity).qqLogin(this.userInfo, this.channel);
        ApiClient.getInstance(this.activity).qqLoginCallback(this.userInfo, this.mid, this.channel);
        // The looper quits first, so loop() returns and this thread ends after both calls.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
