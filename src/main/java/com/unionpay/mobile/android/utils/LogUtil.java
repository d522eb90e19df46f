package com.unionpay.mobile.android.utils;

import android.util.Log;

/**
 * The payment SDK's logger: debug lines go to the Android log.
 */
public class LogUtil {
    public static void debug(String tag, String message) {
        // Always at debug level, with tag and message unchanged.
        Log.d(tag, message);
    }
}
