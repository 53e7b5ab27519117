/*
 * Brackets one activity's visible time as a MobclickAgent page, with onPageStart on each resume
 * and onPageEnd on each pause. Creating a tracker registers it with the application, so it must be
 * built while the activity's application is reachable. It removes itself when that activity is
 * destroyed.
 */
package com.selbevia.code.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports the time a screen is shown, under a page name, to MobclickAgent from its resume to its pause.
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {
    private final Activity trackedActivity;
    private final String pageName;

    public PageTracker(Activity activity, String pageName) {
        this.trackedActivity = activity;
        this.pageName = pageName;
        // Registration happens in the constructor, so a tracker starts reporting from the first
        // resume that follows.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Lifecycle callbacks fire for every activity in the application. The identity check keeps
        // other screens from starting this page.
        if (activity == trackedActivity) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pairs with the start in onActivityResumed. Each resume and pause of the tracked activity
        // opens and closes one page span.
        if (activity == trackedActivity) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == trackedActivity) {
            // Unregistering on destroy stops callbacks and lets the application drop this tracker
            // and the activity it holds.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
