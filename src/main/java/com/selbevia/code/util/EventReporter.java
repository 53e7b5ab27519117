/*
 * Passes events to MobclickAgent. The three report names are aliases, and reportDuration sends a
 * length in seconds as the event value.
 */
package com.selbevia.code.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Analytics events over MobclickAgent: type 1 is a page shown, type 2 an action named by the label.
 */
public class EventReporter {

    public static void report(Context context, String eventId, int type, String label) {
        if (context != null) {
            // The "show" label is sent for type 1 or a null or empty label; any other label is
            // sent as given. Example: type 2 with "" sends "show".
            MobclickAgent.onEvent(context, eventId, type == 1 || label == null || label.isEmpty() ? "show" : label);
        }
    }

    public static void reportEvent(Context context, String eventId, int type, String label) {
        report(context, eventId, type, label);
    }

    public static void onEvent(Context context, String eventId, int type, String label) {
        report(context, eventId, type, label);
    }

    public static void reportDuration(Context context, String eventId, long millis) {
        // Milliseconds become whole seconds rounded down, so 1999 ms is sent as 1; an empty
        // attribute map goes with it.
        MobclickAgent.onEventValue(context, eventId, new HashMap<String, String>(), (int) (millis / 1000));
    }
}
