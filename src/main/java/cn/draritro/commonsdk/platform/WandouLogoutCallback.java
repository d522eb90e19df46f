/*
 * Completes a Wandou logout. It clears the shared currentPlayer and passes the finish type's text
 * to the game's logoutOnFinish, always with code 0 whatever the type is.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutCallback implements OnLogoutFinishedListener {
    final WandouSdk owner;


    WandouLogoutCallback(WandouSdk sdk) {
        this.owner = sdk;
    }


    public void onLoginFinished(LogoutFinishType finishType) {
        Log.i("123", "wandouGamesApi.logout.onLoginFinished");
        Log.i("123", "mCallBack.logoutOnFinish");
        WandouSdk.currentPlayer = null;
        WandouSdk.getCallBack(owner).logoutOnFinish(finishType.toString(), 0);
    }
}
