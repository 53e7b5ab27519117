/*
 * Passes a tap on the gold count to the fragment's clickGoldCount; through
 * DebouncingOnClickListener, further taps are ignored until the first has been handled.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoldCountClickListener extends DebouncingOnClickListener {
    private final NovelMyFrgment target;

    GoldCountClickListener(NovelMyFrgment_ViewBinding binding, NovelMyFrgment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickGoldCount();
    }
}
