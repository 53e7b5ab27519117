/*
 * Debounced click on the second channel screen's right title-bar button; quick repeat taps are
 * dropped before clickTitlebarRight runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightClickListener extends DebouncingOnClickListener {
    private final NovelsecondChannelActivity target;

    RightClickListener(NovelsecondChannelActivity_ViewBinding binding, NovelsecondChannelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickTitlebarRight();
    }
}
