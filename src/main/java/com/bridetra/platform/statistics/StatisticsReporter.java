package com.bridetra.platform.statistics;

import com.bridetra.platform.util.Logger;

/**
 * Logs the platform's statistics events: an event code with its two values.
 */
public class StatisticsReporter {
    private static StatisticsReporter instance;
    private final Logger logger = Logger.getLogger(StatisticsReporter.class.getName());

    public static synchronized StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    public void report(String code, String value1, String value2) {
        logger.info("event " + code + " [" + value1 + "] [" + value2 + "]");
    }
}
