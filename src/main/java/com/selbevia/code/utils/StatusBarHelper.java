/*
 * Colours the status bar from a colour resource and holds the application context used by the
 * toast helpers. Several methods are aliases: setup and initStatusBar go to init,
 * setStatusBarColor goes to setColor, showToast goes to showMessage, and getAppContext goes to
 * getContext.
 */
package com.selbevia.code.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.selbevia.code.util.ToastUtil;
import com.selbevia.rrbrowser.R;

/**
 * Status bar colouring, the application context and short messages.
 */
public class StatusBarHelper {
    /**
     * The application context is null until attach is called. Callers such as
     * ToastUtil.show(String) get null before then.
     */
    private static Context appContext;

    public static void init(Activity activity) {
        // Every screen that goes through init, setup or initStatusBar gets the same colour
        // resource.
        setColor(activity, R.color.wheather_bg, true);
    }

    public static void setup(Activity activity) {
        init(activity);
    }

    public static void initStatusBar(Activity activity) {
        init(activity);
    }

    public static void attach(Context context) {
        // Only the application context is kept, never the passed activity, so the static field
        // cannot hold a destroyed screen.
        appContext = context.getApplicationContext();
    }

    public static void setColor(Activity activity, int colorRes, boolean lightText) {
        // Window.setStatusBarColor exists from Lollipop on. On older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightText) {
        setColor(activity, colorRes, lightText);
    }

    public static void showMessage(Context context, String message) {
        ToastUtil.show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return getContext();
    }
}
