package com.bridetra.platform.statistics;

import android.content.Context;

import com.bridetra.platform.util.Logger;

/**
 * Logs the platform's statistics events: an event code with its two values.
 */
public class StatisticsReporter {
    private static StatisticsReporter instance;
    private final Logger logger = Logger.getLogger(StatisticsReporter.class.getName());

    /**
     * Created on first use; synchronized so that two threads cannot each make an instance.
     */
    public static synchronized StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    public void report(String code, String value1, String value2) {
        logger.info("event " + code + " [" + value1 + "] [" + value2 + "]");
    }

    /** An event with no values. */
    public void record(String code) {
        report(code, "", "");
    }

    /** A named event of the game's context. */
    public void record(Context context, String event) {
        // The context's package name is the first value; the second stays empty.
        report(event, context.getPackageName(), "");
    }
}
