/*
 * On start, attaches StatusBarHelper to the application, stores the screen width and height in
 * pixels in Setting, and keeps the device's secure ANDROID_ID in imei.
 */
package com.selbevia.code.application;

import android.app.Application;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.mobilewindowlib.mobiletool.Setting;
import com.selbevia.code.utils.StatusBarHelper;

public class BaseApplication extends Application {
    public static boolean isNightMode = false;
    /**
     * Holds the Settings.Secure ANDROID_ID, or an empty string when the system returns null.
     */
    public static String imei = "";

    @Override
    public void onCreate() {
        super.onCreate();
        StatusBarHelper.attach(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Setting.screenWidth = metrics.widthPixels;
        Setting.screenHeight = metrics.heightPixels;
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = androidId == null ? "" : androidId;
    }
}
