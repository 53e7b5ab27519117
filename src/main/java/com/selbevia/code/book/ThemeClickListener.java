package com.selbevia.code.book;

import android.view.View;

/** Switches between night and day once the pages are there. */
class ThemeClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    ThemeClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.readWidget != null) {
            activity.applyTheme(!BookPrefs.getInstance().getBoolean("isNight", false), -1);
        }
    }
}
