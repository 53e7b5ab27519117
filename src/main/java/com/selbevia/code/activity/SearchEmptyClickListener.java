/*
 * Debounced click on the search screen's empty view; quick repeat taps are dropped before
 * clickEmptyView runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchEmptyClickListener extends DebouncingOnClickListener {
    private final NovelSearchActivity target;

    SearchEmptyClickListener(NovelSearchActivity_ViewBinding binding, NovelSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickEmptyView();
    }
}
