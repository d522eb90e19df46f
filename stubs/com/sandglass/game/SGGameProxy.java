// Stand-in for the sandglass ("linyou") game SDK, which cannot be had here: login signs a local
// account in, pay answers unpaid unless a test sets `paid`, exit asks the player.
package com.sandglass.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGLoginCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;

import java.util.UUID;

public class SGGameProxy {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private static SGGameProxy instance;
    private String appId;
    private String account;
    private String uid, uName;

    public static synchronized SGGameProxy instance() {
        if (instance == null) instance = new SGGameProxy();
        return instance;
    }

    public void init(Activity activity, String appId) { this.appId = appId; }

    /** Answers with the account name; code -1 when init has not been given an app id. */
    public void login(Activity activity, SGLoginCallbackInf callback) {
        if (appId == null || appId.length() == 0) { callback.onLoginFail(-1); return; }
        if (account == null) account = "sg" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        callback.onLogin(account);
    }

    public void logout(Activity activity) { account = null; uid = null; uName = null; }

    public void pay(Activity activity, String orderId, int amount, String productName, SGPayCallBackInf callback) {
        callback.onPayResult(paid && uid != null ? 0 : -1);
    }

    /** Asks the player; leaving calls onExit, staying calls nothing. */
    public void exit(Activity activity, final SGExitCallbackInf callback) {
        new AlertDialog.Builder(activity).setTitle("Exit").setMessage("Leave the game?")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { callback.onExit(); }
                }).setNegativeButton("Stay", null).show();
    }

    public void setUid(String uid) { this.uid = uid; }

    public void setUName(String uName) { this.uName = uName; }
}
