package com.selbevia.code.book;

import android.view.View;

/** Switches between night and day once the pages are there. */
class ThemeClickListener implements View.OnClickListener {
    private final ReadActivity a;

    ThemeClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        if (a.readWidget != null) {
            a.applyTheme(!BookPrefs.getInstance().getBoolean("isNight", false), -1);
        }
    }
}
