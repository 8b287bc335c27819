/*
 * Static wrappers over android.util.Log at debug, info and error levels; log(tag, msg) and info
 * log at the same level.
 */
package com.android.pig.travel.util;

import android.util.Log;

/**
 * Log shortcuts over android.util.Log. Calls without a tag log under "Travel".
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Travel";

    public static void debug(String tag, String msg) {
        // String.valueOf makes a null message log as the text "null" rather than passing null on
        // to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
