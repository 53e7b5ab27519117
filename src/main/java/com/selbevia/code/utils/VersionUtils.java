/*
 * Reads the app's own version name and turns a password into the form sent to the server, using
 * the same signing that SessionHelper applies.
 */
package com.selbevia.code.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selbevia.code.account.SessionHelper;

public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for "version unknown". No exception reaches the caller.
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /** The form a password takes on the wire: its MD5 in hex. */
    public static String encode(String text) {
        return SessionHelper.UserSession.sign(text);
    }
}
