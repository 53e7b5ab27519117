/*
 * Debounced click on the search screen's right title-bar control; quick repeat taps are dropped
 * before clickRight runs.
 */
package com.selbevia.code.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchRightClickListener extends DebouncingOnClickListener {
    private final NovelSearchActivity target;

    SearchRightClickListener(NovelSearchActivity_ViewBinding binding, NovelSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickRight();
    }
}
