// Stand-in for a wandoujia SDK listener (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.callback;

public interface WandouAccountListener {
    void onLoginFailed(int code, String message);

    void onLoginSuccess();

    void onLogoutSuccess();
}
