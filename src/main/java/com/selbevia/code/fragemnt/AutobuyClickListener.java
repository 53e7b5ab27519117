/*
 * Runs the fragment's clickAutobuy on a click; as ButterKnife's DebouncingOnClickListener it drops
 * further clicks until the first has been handled.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutobuyClickListener extends DebouncingOnClickListener {
    private final NovelMyFrgment target;

    AutobuyClickListener(NovelMyFrgment_ViewBinding binding, NovelMyFrgment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickAutobuy();
    }
}
