// Stand-in for the xdwan ("youle") game SDK, which cannot be had here: login answers code 0 with a
// local user id (-1 before init), pay answers 13 when paid and 15 when not (paid only when a test
// sets `paid`), and the server info of the role is kept.
package com.xdwan.gamesdk;

import android.app.Activity;

import com.xdwan.gamesdk.bean.SerInfo;
import com.xdwan.gamesdk.init.CheckPayCallBackListener;
import com.xdwan.gamesdk.init.LoginCallBackListener;
import com.xdwan.gamesdk.init.SerInfoCallBackListener;

import java.util.UUID;

public class XDwanGameSdk {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private static XDwanGameSdk instance;
    private String appId;
    private String userId;
    private SerInfo serInfo;

    public static synchronized XDwanGameSdk getInstance(Activity activity) {
        if (instance == null) instance = new XDwanGameSdk();
        return instance;
    }

    public void init(String appId, String appKey) { this.appId = appId; }

    public void login(LoginCallBackListener listener) {
        if (appId == null || appId.length() == 0) { listener.callback(-1, null); return; }
        if (userId == null) userId = "xd" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        listener.callback(0, userId);
    }

    public void logout() { userId = null; }

    public void pay(String orderId, int amount, String productName, CheckPayCallBackListener listener) {
        listener.callback(paid && userId != null ? 13 : 15);
    }

    public void passSerInfo(SerInfo info, SerInfoCallBackListener listener) {
        serInfo = info;
        listener.callback(0);
    }
}
