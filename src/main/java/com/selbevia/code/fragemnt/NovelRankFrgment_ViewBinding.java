/*
 * Binds NovelRankFrgment's empty image and both lists to views found in the given source view, and
 * routes debounced taps on the empty image to clickEmptyView; unbind undoes both.
 */
package com.selbevia.code.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NovelRankFrgment_ViewBinding implements Unbinder {
    private NovelRankFrgment target;
    /**
     * Kept so that unbind can remove the click listener from the empty image.
     */
    private View view2131689814;

    @UiThread
    public NovelRankFrgment_ViewBinding(final NovelRankFrgment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout, and the given text names
        // the field and method in the error.
        View view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'clickEmptyView'");
        target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        this.view2131689814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEmptyView();
            }
        });
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelRankFrgment target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivEmpty = null;
        target.recyclerview1 = null;
        target.recyclerview2 = null;
        this.view2131689814.setOnClickListener(null);
        this.view2131689814 = null;
    }
}
