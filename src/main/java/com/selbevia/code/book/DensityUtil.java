/*
 * Converts between dp and pixels using the app context's display metrics, and sets the window
 * brightness.
 */
package com.selbevia.code.book;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selbevia.code.utils.StatusBarHelper;

/**
 * Conversions between dp and pixels on this screen, and the window brightness.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        // Falls back to the system metrics when no app context is available yet.
        return StatusBarHelper.getAppContext() == null ? Resources.getSystem().getDisplayMetrics()
                : StatusBarHelper.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 16 dp at density 2.75 gives 44.5,
        // which becomes 44.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float pxToDp(float px) {
        return px / metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Sets the window brightness to progress out of 100. */
    public static void setBrightness(int progress, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The minimum of 1 keeps the brightness from dropping to 0; a progress of 50 gives 0.5 and
        // 0 gives 0.01.
        lp.screenBrightness = Math.max(progress, 1) / 100f;
        activity.getWindow().setAttributes(lp);
    }
}
