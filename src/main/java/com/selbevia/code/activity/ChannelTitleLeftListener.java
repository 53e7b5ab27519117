/*
 * Debounced click on the channel screen's left title-bar button; quick repeat taps are dropped
 * before clickTitlebarLeft runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChannelTitleLeftListener extends DebouncingOnClickListener {
    private final NovelChannelActivity target;

    ChannelTitleLeftListener(NovelChannelActivity_ViewBinding binding, NovelChannelActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickTitlebarLeft();
    }
}
