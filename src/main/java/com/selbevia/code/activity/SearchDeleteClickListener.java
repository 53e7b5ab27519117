/*
 * Debounced click on the search screen's delete control; quick repeat taps are dropped before
 * clickDelete runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchDeleteClickListener extends DebouncingOnClickListener {
    private final NovelSearchActivity target;

    SearchDeleteClickListener(NovelSearchActivity_ViewBinding binding, NovelSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickDelete();
    }
}
