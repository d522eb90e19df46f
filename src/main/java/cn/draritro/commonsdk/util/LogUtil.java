package cn.draritro.commonsdk.util;

import android.util.Log;

/**
 * The SDK's log. Adapters switch it under three names (enabled, debugEnabled, debug); any of them
 * set turns it on.
 */
public class LogUtil {
    public static final String TAG = "CommonSdk";
    public static boolean enabled;
    public static boolean debugEnabled;
    public static boolean debug;

    public static boolean isOn() {
        return enabled || debugEnabled || debug;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (isOn()) {
            // String.valueOf logs a null msg as "null" rather than passing null to Log.d.
            Log.d(tag, String.valueOf(msg));
        }
    }
}
