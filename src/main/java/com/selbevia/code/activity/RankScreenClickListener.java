/*
 * Debounced click on the ranking screen's view bound to clickScreen; quick repeat taps are dropped
 * before it runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankScreenClickListener extends DebouncingOnClickListener {
    private final NovelRankActivity target;

    RankScreenClickListener(NovelRankActivity_ViewBinding binding, NovelRankActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickScreen();
    }
}
