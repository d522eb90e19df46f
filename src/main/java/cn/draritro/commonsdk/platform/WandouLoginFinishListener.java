/*
 * Handles the Wandou login result. A CANCEL finish type reports 2 and a null player reports -1
 * through WandouSdk.onLoginFail. A non-null player starts a token fetch on a worker thread, and
 * WandouLoginHandler turns its result into a session and a login success.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import cn.draritro.commonsdk.util.LogUtil;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

class WandouLoginFinishListener implements OnLoginFinishedListener {
    final Activity activity;
    final WandouSdk owner;

    WandouLoginFinishListener(WandouSdk sdk, Activity activity) {
        this.owner = sdk;
        this.activity = activity;
    }

    public void onLoginFinished(LoginFinishType finishType,
                                UnverifiedPlayer player) {
        Log.i("123", "login.onLoginFinished");
        System.out.println("name=" + finishType.name());
        if ("CANCEL".equals(finishType.name())) {
            owner.onLoginFail(2);
        } else {
            if (player != null) {
                // The shared static currentPlayer is read from gamesApi, not from the player
                // argument. The handler and the role reports read this field.
                WandouSdk.currentPlayer = WandouSdk.gamesApi.getCurrentPlayerInfo();

                // The no-argument Handler binds to the current thread's Looper, so the token
                // result is handled back on this callback's thread.
                final Handler handler = new WandouLoginHandler(this);
                new Thread(new WandouTokenTask(this, handler)).start();
                LogUtil.log("player" + WandouSdk.currentPlayer.getId());
            } else {
                owner.onLoginFail(-1);
            }
        }
    }

}
