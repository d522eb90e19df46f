/*
 * Receives muzhi login results. On success it stores the user id as text in the adapter's static
 * field, which createOrder and submitExtendData check, and the session token on the adapter, then
 * hands both to LoginManager. A cancel reports code -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import mobi.zty.sdk.game.GameSDKLoginListener;

class MuzhiLoginListener implements GameSDKLoginListener {
    final MuzhiSdkAdapter adapter;

    MuzhiLoginListener(MuzhiSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoginSucess(String sessionToken, int userId, String notifyUrl) {
        MuzhiSdkAdapter.userId = userId + "";
        adapter.sessionToken = sessionToken;
        LoginManager.onLoginSuccess(adapter.activity, MuzhiSdkAdapter.userId, adapter.sessionToken,"muzhi", adapter.callback);
    }

    @Override
    public void onLoginCancelled() {
        LoginManager.notifyLoginFinish(adapter.activity,adapter.callback, -1);
    }
}
