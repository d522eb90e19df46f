/*
 * Receives the result of the Lenovo auto-login started by LenovoSdk.login: on success it starts an
 * AccountVerifyTask with the access token, otherwise it asks the owner to report login failure.
 */
package cn.draritro.commonsdk.platform;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

/**
 * 进行自动登录的监听器
 */
class AuthResultListener implements LenovoGameApi.IAuthResult {

    final LenovoSdk owner;

    AuthResultListener(LenovoSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void onFinished(boolean isSuccess, String accessToken) {
        if (isSuccess) {
            new AccountVerifyTask(owner, accessToken).execute();
        } else {
            owner.reportLoginFailure();
        }
    }
}
