// Stand-in for the 4399 operate SDK, which can't be had (a sign-in and billing service). Init
// succeeds and keeps its listener for account events; login signs in one user, a switch the other
// one, and a logout reports to that listener; recharge answers unpaid unless a test has called
// setPaid(true); the quit page asks the player.
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;

public class OperateCenter {
    private static final OperateCenter INSTANCE = new OperateCenter();
    private static boolean paid;
    private OnInitGloabListener initListener;
    private User user;

    public interface OnInitGloabListener {
        void onInitFinished(boolean isSuccess, User user);

        void onSwitchUserAccountFinished(User user);

        void onUserAccountLogout(boolean isSuccess, int statusCode);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int statusCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean isSuccess, int statusCode, String msg);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean isConfirmedQuit);
    }

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static String getResultMsg(int statusCode) {
        return statusCode == 0 ? "成功" : "失败(" + statusCode + ")";
    }

    public void init(Activity activity, String gameKey, OnInitGloabListener listener) {
        initListener = listener;
        listener.onInitFinished(true, user);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        user = new User("80001", "m4399player", "player4399");
        listener.onLoginFinished(true, 0, user);
    }

    public void switchAccount(Activity activity) {
        user = new User("80002", "m4399player2", "player4399b");
        initListener.onSwitchUserAccountFinished(user);
    }

    public void logout() {
        user = null;
        initListener.onUserAccountLogout(true, 0);
    }

    public void recharge(Activity activity, int yuan, String orderId, String subject, OnRechargeFinishedListener listener) {
        listener.onRechargeFinished(paid, paid ? 0 : 1, paid ? "paid" : "unpaid " + orderId);
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> listener.onQuitGame(true))
                .setNegativeButton("返回游戏", (dialog, which) -> listener.onQuitGame(false)).show();
    }
}
