/*
 * Shows toasts, always through the application context, and silently skips a null context or
 * message.
 */
package com.selbevia.code.util;

import android.content.Context;
import android.widget.Toast;

import com.selbevia.code.utils.StatusBarHelper;

public class ToastUtil {

    public static void show(String message) {
        // The context comes from StatusBarHelper. It stays null until StatusBarHelper.attach runs,
        // and until then this shows nothing.
        show(StatusBarHelper.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        if (context != null && message != null) {
            Toast.makeText(context.getApplicationContext(), message, duration).show();
        }
    }

    public static void showResource(Context context, int resId, int duration) {
        // The resource is looked up on the given context before the null check in show runs, so a
        // null context fails here.
        show(context, context.getString(resId), duration);
    }
}
