package com.baidu.mtjstatsdk.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the game-stats SDK's store: the account id of each app key, made once and kept in
 * the app's preferences.
 */
public class BDGStoreTools {
    private static final BDGStoreTools instance = new BDGStoreTools();

    public static BDGStoreTools getInstance() {
        return instance;
    }

    public synchronized String getAccountIDWithAppKey(Context context, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("bdg_store", Context.MODE_PRIVATE);
        String accountId = prefs.getString("account_" + appKey, null);
        if (accountId == null) {
            accountId = UUID.randomUUID().toString();
            prefs.edit().putString("account_" + appKey, accountId).apply();
        }
        return accountId;
    }
}
