// Stand-in for Tencent MTA statistics (not served by any registry): its settings, kept here, and the device's id (the Android id).
package com.tencent.stat;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class StatConfig {
    static String appKey;
    static boolean debug;
    static boolean autoExceptionCaught;
    static StatReportStrategy strategy;

    public static void setAppKey(Activity activity, String key) {
        appKey = key;
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        autoExceptionCaught = enable;
    }

    public static void setStatSendStrategy(StatReportStrategy reportStrategy) {
        strategy = reportStrategy;
    }

    public static String getMid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
