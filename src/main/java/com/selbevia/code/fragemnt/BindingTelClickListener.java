/*
 * Calls the fragment's bindingtel on a click; the debouncing base class drops further clicks until
 * the first has been handled.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingTelClickListener extends DebouncingOnClickListener {
    private final NovelMyFrgment target;

    BindingTelClickListener(NovelMyFrgment_ViewBinding binding, NovelMyFrgment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.bindingtel();
    }
}
