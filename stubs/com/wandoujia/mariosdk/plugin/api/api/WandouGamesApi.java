// Stand-in for the wandoujia game SDK's API object, which cannot be had here: login signs a local
// player in (and tells the float window's account listeners), logout signs them out, pay answers
// unpaid unless a test sets `paid`.
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WandouGamesApi {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private final String appKey;
    private final List<WandouAccountListener> accountListeners = new ArrayList<WandouAccountListener>();
    private UnverifiedPlayer player;

    public WandouGamesApi(Context context, String appKey) {
        this.appKey = appKey;
    }

    public void addWandouAccountListener(WandouAccountListener listener) { accountListeners.add(listener); }

    public void login(OnLoginFinishedListener listener) {
        if (player == null) {
            String id = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
            player = new UnverifiedPlayer(id, "wdj_" + id);
        }
        listener.onLoginFinished(LoginFinishType.LOGIN, player);
        for (WandouAccountListener l : accountListeners) l.onLoginSuccess();
    }

    public void logout(OnLogoutFinishedListener listener) {
        player = null;
        listener.onLoginFinished(LogoutFinishType.LOGOUT);
    }

    public void pay(Activity activity, String goodsName, long amount, String orderId, OnPayFinishedListener listener) {
        PayResult result = new PayResult(orderId, amount);
        if (paid && player != null) listener.onPaySuccess(result);
        else listener.onPayFail(result);
    }

    public UnverifiedPlayer getCurrentPlayerInfo() { return player; }

    /** A token for the signed-in player, valid for the given seconds; null when nobody is in. */
    public String getToken(long seconds) {
        if (player == null) return null;
        return appKey + "." + player.getId() + "." + (System.currentTimeMillis() / 1000 + seconds);
    }
}
