package com.selbevia.code.util;

import android.app.Activity;

/**
 * The app-update check of the "midu" flavor. This flavor never calls it, and it names no update service, so it
 * checks nothing.
 */
public class UpdateChecker {

    public void check(Activity activity, boolean showLatest, boolean silent) {
    }
}
