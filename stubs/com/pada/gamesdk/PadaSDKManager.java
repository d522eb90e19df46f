// Stand-in for the Pada game SDK (com.pada.gamesdk), which cannot be had here: init and app info
// are checked, login signs a local account in, pay answers unpaid unless a test sets `paid`.
package com.pada.gamesdk;

import android.app.Activity;

import com.pada.gamesdk.sdkinterface.ILoginCallbackListener;
import com.pada.gamesdk.sdkinterface.IPayCallbackListener;
import com.pada.padasf.sdk.entry.PadaOrderInfo;

import java.util.UUID;

public class PadaSDKManager {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private static PadaSDKManager instance;
    private boolean inited;
    private String appId;
    private String roleId, roleName, roleToken;

    public static synchronized PadaSDKManager getInstance() {
        if (instance == null) instance = new PadaSDKManager();
        return instance;
    }

    public void init(Activity activity) { inited = true; }

    public void initialAppInfo(String appId, String appKey) { this.appId = appId; }

    /** Fails with 20001 before init and 20002 before initialAppInfo, as the SDK's codes say. */
    public void login(Activity activity, ILoginCallbackListener listener) {
        if (!inited) { listener.onPadaLoginFail(20001); return; }
        if (appId == null) { listener.onPadaLoginFail(20002); return; }
        if (roleId == null) {
            roleId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            roleName = "pada_" + roleId.substring(0, 6);
        }
        roleToken = UUID.randomUUID().toString();
        listener.onPadaLoginSuccess();
    }

    public void pay(Activity activity, String orderId, int amount, String productName, IPayCallbackListener listener) {
        if (paid) listener.onPadaPaySuccess(new PadaOrderInfo(orderId, amount));
        else listener.onPadaPayFail(20006);
    }

    public String getLoginRoleId() { return roleId; }

    public String getLoginRoleName() { return roleName; }

    public String getLoginRoleToken() { return roleToken; }
}
