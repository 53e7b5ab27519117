/*
 * Debounced click on the ranking screen's left title-bar button; quick repeat taps are dropped
 * before clickTitlebarLeft runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankTitlebarLeftClickListener extends DebouncingOnClickListener {
    private final NovelRankActivity target;

    RankTitlebarLeftClickListener(NovelRankActivity_ViewBinding binding, NovelRankActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickTitlebarLeft();
    }
}
