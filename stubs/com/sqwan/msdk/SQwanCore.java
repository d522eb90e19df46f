// Stand-in for the 37 (SQwan) game SDK (not served by any registry). Init succeeds; login and account change report a signed-in user (a bundle
// with a new token, the game id gid and the platform id pid); the SDK's own switch screen never
// opens here; logout succeeds; pay answers unpaid; role and lifecycle calls do nothing visible.
package com.sqwan.msdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;
import java.util.UUID;

public class SQwanCore {
    private static final SQwanCore INSTANCE = new SQwanCore();

    public static SQwanCore getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appKey, SQResultListener listener) {
        listener.onSuccess(new Bundle());
    }

    public void setSwitchAccountListener(SQResultListener listener) {
    }

    private Bundle signedIn() {
        Bundle data = new Bundle();
        data.putString("token", UUID.randomUUID().toString());
        data.putString("gid", "1000001");
        data.putString("pid", "1");
        return data;
    }

    public void login(Activity activity, SQResultListener listener) {
        listener.onSuccess(signedIn());
    }

    public void changeAccount(Activity activity, SQResultListener listener) {
        listener.onSuccess(signedIn());
    }

    public void logout(Activity activity, SQResultListener listener) {
        listener.onSuccess(new Bundle());
    }

    public void pay(Activity activity, String orderId, String productName, String productDesc, String serverId,
            String serverName, String extra, String roleId, String roleName, int roleLevel, int amount, int rate,
            SQResultListener listener) {
        listener.onFailture(203, "unpaid");
    }

    public void creatRole(Activity activity, String serverId) {
    }

    public void submitRoleInfo(HashMap<String, String> info) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
