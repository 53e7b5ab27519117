package com.selbevia.code;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

/**
 * The distribution channel: the UMENG_CHANNEL meta-data of the manifest, "official" without one.
 */
public class ChannelHelper {

    /** Reports the app's channel to analytics. */
    public ChannelHelper(Context context) {
        MobclickAgent.onEvent(context, "channel", getChannel(context));
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "official" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }
}
