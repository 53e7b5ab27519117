/*
 * Writes debug and info lines to the Android log under one fixed tag, so a single tag filter shows
 * them all.
 */
package com.selbevia.code.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "rrbrowser";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
