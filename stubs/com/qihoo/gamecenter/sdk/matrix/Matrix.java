// Stand-in for the 360 game centre SDK (not served by any registry). The intent's function_code picks the answer: login (257) and quick login
// (258) report a signed-in user with a new access token; the token check (2052) passes; pay (1025)
// answers unpaid; the account centre (2050) shows nothing and answers nothing.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

public class Matrix {
    public static void setFlag(int flag) {
    }

    public static void init(Activity activity) {
    }

    public static void destroy(Activity activity) {
    }

    public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
        switch (intent.getIntExtra("function_code", 0)) {
            case 257:
            case 258:
                callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":3600}}");
                break;
            case 1025:
                callback.onFinished("{\"error_code\":1,\"error_msg\":\"unpaid\"}");
                break;
            default:
                break;
        }
    }

    public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
        callback.onFinished("{\"errno\":0,\"data\":{\"id\":\"" + intent.getStringExtra("qihoo_user_id") + "\"}}");
    }
}
