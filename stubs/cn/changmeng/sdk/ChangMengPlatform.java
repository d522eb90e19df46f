// Stand-in for the changmeng ("cm") game SDK, which cannot be had here. Every result goes to the
// listener given at init, as a Message whose `what` is the SDK's code: init 100/101, login 200
// (with userId and userName), logout 300, pay 400 paid / 401 not paid (paid only when a test sets
// `paid`).
package cn.changmeng.sdk;

import android.app.Activity;
import android.os.Message;

import cn.changmeng.tool.CmSDKListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChangMengPlatform {
    /** Set only by a test's own call: then pay answers paid. */
    public static boolean paid;
    private static ChangMengPlatform instance;
    private CmSDKListener listener;
    private String userId;
    private String serverId, serverName;

    public static synchronized ChangMengPlatform getInstance() {
        if (instance == null) instance = new ChangMengPlatform();
        return instance;
    }

    public void init(Activity activity, String appId, String appKey, CmSDKListener listener) {
        this.listener = listener;
        boolean ok = appId != null && appId.length() > 0 && appKey != null && appKey.length() > 0;
        listener.onInitCallback(Message.obtain(null, ok ? 100 : 101));
    }

    public void login(Activity activity) {
        if (userId == null) userId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        Map<String, String> result = new HashMap<String, String>();
        result.put("userId", userId);
        result.put("userName", "cm_" + userId.substring(0, 6));
        listener.onLoginCallback(Message.obtain(null, 200), result);
    }

    public void logout(Activity activity) {
        userId = null;
        listener.onLogoutCallBack(Message.obtain(null, 300));
    }

    public void pay(Activity activity, String orderId, int amount, String productName) {
        listener.onOtherPayCallback(Message.obtain(null, paid && userId != null ? 400 : 401));
    }

    public void ServerIDNameCommit(String serverId, String serverName) {
        this.serverId = serverId;
        this.serverName = serverName;
    }
}
