// Stand-in for the PPS game SDK (not served by any registry). Login and account change report a signed-in user (1); pay answers unpaid
// (1, not the success code 2); the slide bar does nothing visible.
package com.pps.sdk.platform;

import android.app.Activity;

import com.pps.sdk.listener.PPSPlatformListener;
import com.pps.sdk.services.PPSUser;

import java.util.UUID;

public class PPSPlatform {
    private static final PPSPlatform INSTANCE = new PPSPlatform();
    private PPSUser user;

    public static PPSPlatform getInstance() {
        return INSTANCE;
    }

    public static void initPPSPlatform(Activity activity, String appId) {
    }

    public void ppsLogin(Activity activity, PPSPlatformListener listener) {
        user = new PPSUser();
        user.uid = "40001";
        user.name = "ppsplayer";
        user.timestamp = System.currentTimeMillis() / 1000 + "";
        user.sign = UUID.randomUUID().toString();
        listener.loginResult(1, user);
    }

    public void ppsChangeAccount(Activity activity, PPSPlatformListener listener) {
        user = null;
        listener.logout();
        ppsLogin(activity, listener);
    }

    public boolean isLogin() {
        return user != null;
    }

    public void initSlideBar(Activity activity) {
    }

    public void ppsPayment(Activity activity, String roleId, String serverId, String extra, PPSPlatformListener listener) {
        listener.paymentResult(1);
    }
}
