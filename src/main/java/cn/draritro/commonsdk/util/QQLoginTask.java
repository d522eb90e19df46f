package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.QQuserInfo;

/**
 * Runs the QQ login and its callback in order on one thread with a Looper.
 */
final class QQLoginTask implements Runnable {
    final String accessToken;
    final Activity activity;
    final String appId;
    final QQuserInfo userInfo;

    QQLoginTask(QQuserInfo qQuserInfo, String str, Activity activity, String str2) {
        this.userInfo = qQuserInfo;
        this.accessToken = str;
        this.activity = activity;
        this.appId = str2;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Uses the static LoginManager.activity, which a later login call may have replaced before
        // this runs.
        ApiClient.getInstance(LoginManager.activity).qqLogin(this.userInfo, this.accessToken);
        ApiClient.getInstance(this.activity).qqLoginCallback(this.userInfo, this.appId, this.accessToken);
        // The looper quits first, so loop() returns and this thread ends after both calls.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
