// Stand-in for the vivo account SDK (not served by any registry). It tells the registered listeners of the logins that its LoginActivity makes;
// pay answers unpaid; role reports and destroy do nothing visible.
package com.vivo.account.base.accounts;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class VivoAccountManager {
    private static final VivoAccountManager INSTANCE = new VivoAccountManager();
    final List<OnVivoAccountChangedListener> listeners = new ArrayList<OnVivoAccountChangedListener>();

    public static VivoAccountManager getInstance(Activity activity) {
        return INSTANCE;
    }

    public void registeListener(OnVivoAccountChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegistListener(OnVivoAccountChangedListener listener) {
        listeners.remove(listener);
    }

    public void loggedIn(String name, String openId, String authToken) {
        for (OnVivoAccountChangedListener listener : listeners) {
            listener.onVivoAccountLogin(name, openId, authToken);
        }
    }

    public void pay(Activity activity, String orderNumber, String signature, String amount, OnVivoPayResultListener listener) {
        listener.onVivoPayResult(orderNumber, false, "unpaid");
    }

    public static void vivoAccountreportRoleInfo(String roleId, String roleLevel, String serverId, String roleName,
            Activity activity, String serverName) {
    }

    public static void vivoAccountonDestroy(Activity activity) {
    }
}
