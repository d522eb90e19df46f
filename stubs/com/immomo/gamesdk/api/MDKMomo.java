// Stand-in for the Momo game SDK (not served by any registry). Login reports a signed-in player with a new session sign; pay answers
// unpaid; logout forgets the player; data submits and foreground/background calls do nothing visible.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.app.Application;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

import java.util.UUID;

public class MDKMomo {
    private static final MDKMomo INSTANCE = new MDKMomo();
    MDKPersional player;

    public static MDKMomo defaultMDKMomo() {
        return INSTANCE;
    }

    public void registerWithAppinfo(String appId, String url, String scheme, boolean debug, Application application) {
    }

    public void login(Activity activity, HttpCallBack callBack) {
        player = new MDKPersional(20001);
        callBack.doSucess(player, new String[] {UUID.randomUUID().toString()});
    }

    public void pay(Activity activity, String orderId, int amount, String productName, HttpCallBack callBack) {
        callBack.doFailure(new MDKException(), 0);
    }

    public void logout() {
        player = null;
    }

    public void setGameServer(GameServer gameServer) {
    }

    public void submitPlayerDataWithDic(String data) {
    }

    public void appBecomeActive() {
    }

    public void appBecomeBackgroud() {
    }
}
