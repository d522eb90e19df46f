package com.bridetra.platform.util;

import android.content.Context;

/**
 * The SDK's call log: each call of the game's interface is logged with its argument.
 */
public class SdkLog {
    private static Logger logger;

    /**
     * Creates the logger on first use; log calls this itself.
     */
    public static void init() {
        if (logger == null) {
            logger = Logger.getLogger(SdkLog.class.getName());
        }
    }

    public static void log(String call, String value) {
        init();
        // Logged at info level as "call: value".
        logger.info(call + ": " + value);
    }

    public static void logStartup(Context context) {
        log("startup", context.getPackageName());
    }
}
