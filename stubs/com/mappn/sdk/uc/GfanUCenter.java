// Stand-in for the Gfan user centre SDK, which can't be had (a sign-in service): login signs in one
// user (login mode 0).
package com.mappn.sdk.uc;

import android.app.Activity;

public class GfanUCenter {
    public static void login(Activity activity, GfanUCCallback callback) {
        callback.onSuccess(new User(20001L, "gfanplayer"), 0);
    }
}
