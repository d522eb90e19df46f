package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.content.Intent;

import cn.draritro.commonsdk.util.LoginManager;

import com.yx19196.callback.IRegisterDispatcherCallback;
import com.yx19196.utils.YLGameSDK;

/**
 * Counts finishing registration as a login, without looking at any state extra.
 */
class RegisterCallback implements IRegisterDispatcherCallback {

    private final YlSdkAdapter owner;

    RegisterCallback(YlSdkAdapter ylSdkAdapter) {
        this.owner = ylSdkAdapter;
    }

    public void onFinished(Context context, Intent data) {
        String name = data.getStringExtra("userName");
        String token = data.getStringExtra("token");
        owner.userName = name;
        // As in YlLoginCallback, the name stands for both the nick name and the user id, and the
        // token is not used.
        LoginManager.onLoginSuccess(YlSdkAdapter.gameActivity, name, name, "yl", owner.callBack);
        YLGameSDK.bindYxFloat(YlSdkAdapter.gameActivity);
    }
}
