/*
 * Wraps android.util.Log under a tag fixed per instance; getLogger builds a new one on each call,
 * and String.valueOf makes a null message log as "null".
 */
package com.bridetra.platform.util;

import android.util.Log;

/**
 * A named logger over android.util.Log.
 */
public class Logger {
    private final String tag;

    private Logger(String name) {
        // Keeps the last 23 characters: a 30-character name loses its first 7, so the start of the
        // name is dropped and its end kept.
        tag = name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static Logger getInstance(String name) {
        return getLogger(name);
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void log(String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        e(msg);
    }
}
