package com.selbevia.code.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports the time a screen is shown, under a page name, to MobclickAgent from its resume to its pause.
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final String pageName;

    public PageTracker(Activity activity, String pageName) {
        this.activity = activity;
        this.pageName = pageName;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (a == activity) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
