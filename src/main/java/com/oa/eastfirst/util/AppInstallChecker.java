/*
 * Asks the PackageManager for the package's info: found gives true, NameNotFoundException gives
 * false, and a null or empty name gives false without asking.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInstallChecker {

    /** Whether a package of that name is installed on the device. */
    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
