// Stand-in for the ZhiDian game SDK (not served by any registry). Init succeeds; login reports a signed-in user with a new token; logout
// succeeds; exit asks the player; its pay screen closes unpaid and tells nobody (it has no
// listener); the area setting is kept.
package com.zhidian.gamesdk.manager;

import android.app.Activity;

import com.zhidian.gamesdk.listener.IExitListener;
import com.zhidian.gamesdk.listener.ILogOutListener;
import com.zhidian.gamesdk.listener.ILoginListener;
import com.zhidian.gamesdk.listener.InitListener;

import java.util.UUID;

import standin.PlayerChoice;

public class ZhiDianManager {
    static String cpArea;

    public static void init(Activity activity, int orientation, InitListener initListener, ILoginListener loginListener) {
        initListener.initSuccess();
    }

    public static void showLogin(Activity activity, ILoginListener listener) {
        listener.loginging();
        listener.loginSuccess(UUID.randomUUID().toString(), "70001");
    }

    public static void logout(Activity activity, ILogOutListener listener) {
        listener.logouting();
        listener.logoutSuccess();
    }

    public static void exit(Activity activity, final IExitListener listener) {
        PlayerChoice.askQuit(activity, quit -> {
            if (quit) {
                listener.exitSuccess();
            } else {
                listener.exitCancel();
            }
        });
    }

    public static void customPay(Activity activity, int amount, String orderId) {
    }

    public static void setCpArea(String area) {
        cpArea = area;
    }
}
