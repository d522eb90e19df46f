// Stand-in for the Ewan SuperSDK, which can't be had: the login listener it answers.
package cn.ewan.supersdk.open;

public interface SuperLoginListener {
    void onLoginSuccess(SuperLogin user);

    void onLoginFail(String info);

    void onLoginCancel();

    void onNoticeGameToSwitchAccount();

    void onSwitchAccountSuccess(SuperLogin user);
}
