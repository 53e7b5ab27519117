/*
 * Debounced click on the novel list's empty view; quick repeat taps are dropped before
 * clickEmptyView runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ListEmptyClickListener extends DebouncingOnClickListener {
    private final NovelListActivity target;

    ListEmptyClickListener(NovelListActivity_ViewBinding binding, NovelListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickEmptyView();
    }
}
