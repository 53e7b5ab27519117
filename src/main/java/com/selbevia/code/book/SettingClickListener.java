package com.selbevia.code.book;

import android.view.View;

/** Swaps the bottom menu for the settings panel. */
class SettingClickListener implements View.OnClickListener {
    private final ReadActivity a;

    SettingClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.bottom_mune.setVisibility(View.GONE);
        a.rel_read_back_mune_bottom_book_setting.setVisibility(View.VISIBLE);
        a.initFlipStyle();
    }
}
