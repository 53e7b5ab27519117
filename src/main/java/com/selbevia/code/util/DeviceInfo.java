/*
 * The device manufacturer, read from Build once when the class loads.
 */
package com.selbevia.code.util;

import android.os.Build;

public class DeviceInfo {
    public static final String vendor = Build.MANUFACTURER;
}
