/*
 * Writes int values into the private shared-preferences file named "config".
 */
package com.selbevia.code.utils;

import android.content.Context;

/**
 * The app's settings file.
 */
public class SpUtils {
    private static final String PREFS = "config";

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk asynchronously, so the call returns before the value is persisted.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
