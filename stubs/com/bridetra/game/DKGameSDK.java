package com.bridetra.game;

import android.content.Context;

/**
 * Stand-in for the platform maker's statistics SDK: the statistics service is not rebuilt, so the
 * calls only log what the game registers.
 */
public class DKGameSDK {

    public static void init(Context context, String appKey) {
        log("init " + appKey);
    }

    public static void setAppChannel(Context context, String channel, boolean upload, String appKey) {
        log("channel " + channel + " " + appKey);
    }

    public static void setAppVersionName(String versionName, String appKey) {
        log("version " + versionName + " " + appKey);
    }

    public static void setOn(Context context, String appKey) {
        log("on " + appKey);
    }

    private static void log(String msg) {
        android.util.Log.i("DKGameSDK", msg);
    }
}
