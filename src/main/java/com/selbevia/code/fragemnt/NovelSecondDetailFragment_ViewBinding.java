/*
 * Connects NovelSecondDetailFragment's list, empty image, four tab containers, labels and
 * underline views to views found in the given source view. Debounced taps on the empty image and
 * on each tab container go to the matching fragment method. The five View fields keep the
 * clickable views so that unbind can remove their listeners. unbind clears every bound field on
 * the fragment, then the listeners, and may run only once.
 */
package com.selbevia.code.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NovelSecondDetailFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this also acts as the flag that rejects a second unbind.
     */
    private NovelSecondDetailFragment target;
    /**
     * These five fields hold the views that got click listeners: the empty image and then the four
     * tab containers, in binding order.
     */
    private View view2131689814;
    private View view2131689692;
    private View view2131689695;
    private View view2131690183;
    private View view2131690186;

    @UiThread
    public NovelSecondDetailFragment_ViewBinding(final NovelSecondDetailFragment target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullLoadMoreRecyclerView.class);
        // findRequiredView throws when the id is absent from source; the same view is then cast to
        // the field's type and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'clickEmptyView'");
        target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        this.view2131689814 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls clickEmptyView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEmptyView();
            }
        });
        // The local view variable is reused for each tab container. Each container maps to one
        // click method, from rl_tab1 with clicktab1 through rl_tab4 with clicktab4, and these
        // select tabs 0 to 3.
        view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rl_tab1' and method 'clicktab1'");
        target.rl_tab1 = Utils.castView(view, R.id.rl_tab1, "field 'rl_tab1'", RelativeLayout.class);
        this.view2131689692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicktab1();
            }
        });
        // Labels and underlines are plain lookups without listeners; a view of the wrong type
        // fails the cast at bind time.
        target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
        target.tv_tab1_line1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1_line1, "field 'tv_tab1_line1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rl_tab2' and method 'clicktab2'");
        target.rl_tab2 = Utils.castView(view, R.id.rl_tab2, "field 'rl_tab2'", RelativeLayout.class);
        this.view2131689695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicktab2();
            }
        });
        target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
        target.tv_tab1_line2 = Utils.findRequiredViewAsType(source, R.id.tv_tab1_line2, "field 'tv_tab1_line2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_tab3, "field 'rl_tab3' and method 'clicktab3'");
        target.rl_tab3 = Utils.castView(view, R.id.rl_tab3, "field 'rl_tab3'", RelativeLayout.class);
        this.view2131690183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicktab3();
            }
        });
        target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
        target.tv_tab1_line3 = Utils.findRequiredViewAsType(source, R.id.tv_tab1_line3, "field 'tv_tab1_line3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_tab4, "field 'rl_tab4' and method 'clicktab4'");
        target.rl_tab4 = Utils.castView(view, R.id.rl_tab4, "field 'rl_tab4'", RelativeLayout.class);
        this.view2131690186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicktab4();
            }
        });
        target.tv_tab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
        target.tv_tab1_line4 = Utils.findRequiredViewAsType(source, R.id.tv_tab1_line4, "field 'tv_tab1_line4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelSecondDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call fails at the null check.
        this.target = null;
        target.recyclerview = null;
        target.ivEmpty = null;
        target.rl_tab1 = null;
        target.tv_tab1 = null;
        target.tv_tab1_line1 = null;
        target.rl_tab2 = null;
        target.tv_tab2 = null;
        target.tv_tab1_line2 = null;
        target.rl_tab3 = null;
        target.tv_tab3 = null;
        target.tv_tab1_line3 = null;
        target.rl_tab4 = null;
        target.tv_tab4 = null;
        target.tv_tab1_line4 = null;
        // Listeners are removed through the kept View references, because the fragment's own
        // fields are already null at this point.
        this.view2131689814.setOnClickListener(null);
        this.view2131689814 = null;
        this.view2131689692.setOnClickListener(null);
        this.view2131689692 = null;
        this.view2131689695.setOnClickListener(null);
        this.view2131689695 = null;
        this.view2131690183.setOnClickListener(null);
        this.view2131690183 = null;
        this.view2131690186.setOnClickListener(null);
        this.view2131690186 = null;
    }
}
