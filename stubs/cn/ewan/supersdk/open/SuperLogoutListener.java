// Stand-in for the Ewan SuperSDK, which can't be had: the exit listener it answers.
package cn.ewan.supersdk.open;

public interface SuperLogoutListener {
    void onGameExit();

    void onGamePopExitDialog();
}
