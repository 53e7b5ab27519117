/*
 * On each click, calls toggleSort on the reader activity, which owns whatever that toggle changes.
 */
package com.selbevia.code.book;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    SortClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSort();
    }
}
