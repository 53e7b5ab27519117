/*
 * Passes a tap on the reading-history entry to the fragment's clickReadHistory, with
 * DebouncingOnClickListener ignoring repeat taps until the first is handled.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadHistoryClickListener extends DebouncingOnClickListener {
    private final NovelMyFrgment target;

    ReadHistoryClickListener(NovelMyFrgment_ViewBinding binding, NovelMyFrgment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickReadHistory();
    }
}
