package com.selbevia.code.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.activity.ExchangeActivity;
import com.selbevia.code.activity.SmsVerifyActivity;
import com.selbevia.code.book.ReadRecordActivity;
import com.selbevia.rrbrowser.R;

/**
 * Opens the app's screens.
 */
public class ActivityLauncher {

    public static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void launch(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void openReadHistory(Context context) {
        start(context, ReadRecordActivity.class);
    }

    public static void startExchange(Activity activity, String pMoney) {
        activity.startActivity(new Intent(activity, ExchangeActivity.class).putExtra("pMoney", pMoney));
    }

    /** Signs in with qutoutiao, the host app: its message, then its sign-in page. */
    public static void startQttLogin(Activity activity, String message, String url) {
        ToastUtil.show(activity, message, Toast.LENGTH_LONG);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
