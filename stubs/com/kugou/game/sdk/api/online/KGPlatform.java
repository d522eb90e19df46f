// Stand-in for the Kugou game SDK's platform, which can't be had (a sign-in and billing service).
// Login and a switch sign in a user and report it as an event; the recharge centre takes the order
// from the game's params provider, logs it and reports nothing, as the SDK has no pay event; the exit page
// asks the player; the welcome dialog and statistics do nothing visible.
package com.kugou.game.sdk.api.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;
import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;

public class KGPlatform {
    private static DynamicParamsProvider paramsProvider;
    private static OnPlatformEventListener eventListener;
    private static User currentUser;

    public static void init(Activity activity, String appId, String appKey, DynamicParamsProvider provider, OnPlatformEventListener listener) {
        paramsProvider = provider;
        eventListener = listener;
    }

    public static void login(Activity activity) {
        signIn(1, new User("kugou60001", "kugouplayer"));
    }

    public static void switchAccount(Activity activity) {
        signIn(3, new User("kugou60002", "kugouplayer2"));
    }

    private static void signIn(int eventId, User user) {
        currentUser = user;
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_user", user);
        eventListener.onEventOccur(eventId, bundle);
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void enterRechargeCenter(Activity activity) {
        Log.i("KGPlatform", "recharge order " + paramsProvider.createNewOrderId() + " of " + paramsProvider.getRoleName());
    }

    public static void exitGame(Activity activity, final OnExitListener listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> listener.exitGame())
                .setNegativeButton("返回游戏", null).show();
    }

    public static void release(boolean exit) {
        currentUser = null;
    }

    public static void showWelcomeDialog(Activity activity) {
    }

    public static void sendEnterGameStatics(String nickName, int type) {
    }

    public static void notifyGameInfoChanged(String nickName, int type) {
    }
}
