// Stand-in for the Paojiao SDK's log helper, which can't be had.
package com.paojiao.sdk.utils;

import android.util.Log;

public class Prints {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
