// Stand-in for the Kaopu SuperSDK, which can't be had: the login callback it answers.
package com.kaopu.supersdk.callback;

public interface KPLoginCallBack {
    void onLoginSuccess(String openId, String userName);

    void onLoginFailed();

    void onLoginCanceled();
}
