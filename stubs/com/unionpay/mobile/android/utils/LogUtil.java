package com.unionpay.mobile.android.utils;

import android.util.Log;

/**
 * Stand-in for the payment SDK's logger: debug lines go to the Android log.
 */
public class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
