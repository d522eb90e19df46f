package com.bridetra.platform.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; without a context there is nothing to show on, and the message is only logged.
 */
public class ToastHelper {

    /**
     * Toast.makeText needs a thread with a looper, so this is called from the main thread.
     */
    public static void show(Context context, String msg) {
        if (context == null) {
            Logger.getLogger(ToastHelper.class.getName()).info(msg);
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
