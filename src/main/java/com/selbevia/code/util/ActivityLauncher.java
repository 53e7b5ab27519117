package com.selbevia.code.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.activity.SmsVerifyActivity;
import com.selbevia.rrbrowser.R;

/**
 * Opens the app's screens.
 */
public class ActivityLauncher {

    public static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /** True when nobody is signed in, after opening the sign-in screen (with a hint when asked). */
    public static boolean checkLogin(Context context, boolean hint) {
        if (SessionHelper.UserSession.isLogin(context)) {
            return false;
        }
        if (hint) {
            ToastUtil.showResource(context, R.string.please_login, Toast.LENGTH_SHORT);
        }
        context.startActivity(new Intent(context, SmsVerifyActivity.class).putExtra("type", 1));
        return true;
    }

    /** The phone screen: type 1 signs in, 3 and 4 bind a phone to the signed-in user. */
    public static void startBindPhone(Activity activity, boolean fromExchange, int type) {
        activity.startActivity(new Intent(activity, SmsVerifyActivity.class).putExtra("type", type));
    }
}
