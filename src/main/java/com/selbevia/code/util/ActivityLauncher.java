package com.selbevia.code.util;

import android.content.Context;
import android.content.Intent;

import com.selbevia.code.account.SessionHelper;

/**
 * Starts the app's screens.
 */
public class ActivityLauncher {

    /** True when nobody is signed in; then, when open is set, the SMS sign-in screen starts. */
    public static boolean checkLogin(Context context, boolean open) {
        if (SessionHelper.UserSession.isLogin(context)) {
            return false;
        }
        if (open) {
            context.startActivity(new Intent().setClassName(context, "com.selbevia.code.activity.SmsVerifyActivity")
                    .putExtra("type", 1));
        }
        return true;
    }
}
