/*
 * Passes a tap on the sign-in-reward entry to the fragment's singo, with DebouncingOnClickListener
 * ignoring repeat taps until the first is handled.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingoClickListener extends DebouncingOnClickListener {
    private final NovelMyFrgment target;

    SingoClickListener(NovelMyFrgment_ViewBinding binding, NovelMyFrgment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.singo();
    }
}
