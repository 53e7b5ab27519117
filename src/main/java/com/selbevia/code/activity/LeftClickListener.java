/*
 * Debounced click on the second channel screen's left title-bar button; quick repeat taps are
 * dropped before clickTitlebarLeft runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftClickListener extends DebouncingOnClickListener {
    private final NovelsecondChannelActivity target;

    LeftClickListener(NovelsecondChannelActivity_ViewBinding binding, NovelsecondChannelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickTitlebarLeft();
    }
}
