// Stand-in for Tencent MSDK (QQ and WeChat login; not served by any registry). WGLogin reports a signed-in user of the chosen platform (flag 0, with new
// tokens) to the observer; WGGetLoginRecord gives that login's platform; logout forgets it; the
// lifecycle and intent calls do nothing visible.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.msdk.consts.EPlatform;

import java.util.UUID;

public class WGPlatform {
    private static WGPlatformObserver observer;
    private static LoginRet record;

    public static void Initialized(Activity activity, MsdkBaseInfo info) {
    }

    public static void WGSetObserver(WGPlatformObserver platformObserver) {
        observer = platformObserver;
    }

    public static void WGLogin(EPlatform platform) {
        LoginRet ret = new LoginRet();
        ret.platform = platform.val();
        ret.open_id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ret.pf = platform == EPlatform.ePlatform_QQ ? "desktop_m_qq" : "desktop_m_wx";
        ret.pf_key = UUID.randomUUID().toString();
        if (platform == EPlatform.ePlatform_QQ) {
            ret.token.add(new TokenRet(1, UUID.randomUUID().toString()));
            ret.token.add(new TokenRet(2, UUID.randomUUID().toString()));
        } else {
            ret.token.add(new TokenRet(3, UUID.randomUUID().toString()));
        }
        record = ret;
        observer.OnLoginNotify(ret);
    }

    public static int WGGetLoginRecord(LoginRet ret) {
        return record == null ? EPlatform.ePlatform_None.val() : record.platform;
    }

    public static void WGLogout() {
        record = null;
    }

    public static void handleCallback(Intent intent) {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onDestory(Activity activity) {
    }
}
