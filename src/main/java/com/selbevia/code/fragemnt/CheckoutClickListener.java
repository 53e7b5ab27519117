/*
 * Calls the fragment's checkout on a click; the debouncing base class drops further clicks until
 * the first has been handled.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckoutClickListener extends DebouncingOnClickListener {
    private final NovelMyFrgment target;

    CheckoutClickListener(NovelMyFrgment_ViewBinding binding, NovelMyFrgment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.checkout();
    }
}
