/*
 * Hides the reader's bottom menu and shows the book settings panel on each click, then calls
 * initFlipStyle on the activity once the panel is visible.
 */
package com.selbevia.code.book;

import android.view.View;

/** Swaps the bottom menu for the settings panel. */
class SettingClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    SettingClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottom_mune.setVisibility(View.GONE);
        activity.rel_read_back_mune_bottom_book_setting.setVisibility(View.VISIBLE);
        activity.initFlipStyle();
    }
}
