/*
 * Logs in again once a Wandou logout finishes. It clears the shared currentPlayer, then calls
 * login on the owner with the activity from WandouSdk.getActivity and the login info saved at
 * construction.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutListener implements OnLogoutFinishedListener {
    final WandouSdk owner;
    final CommonSdkLoginInfo loginInfo;

    WandouLogoutListener(WandouSdk sdk, CommonSdkLoginInfo loginInfo) {
        this.owner = sdk;
        this.loginInfo = loginInfo;

    }

    public void onLoginFinished(LogoutFinishType finishType) {
        Log.i("123", "wandouGamesApi.logout.onLoginFinished");
        WandouSdk.currentPlayer = null;
        owner.login(WandouSdk.getActivity(this.owner), this.loginInfo);
    }
}
