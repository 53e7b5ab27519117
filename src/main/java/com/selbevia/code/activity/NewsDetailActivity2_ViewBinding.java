/*
 * Connects NewsDetailActivity2's view fields to the views in a layout and later disconnects them.
 * The constructor fills each field from the given root view. It also wires the left title-bar
 * image so that a click calls the activity's clickTitlebarLeft, and keeps that view in
 * viewTitlebarLeft so unbind can remove its listener. unbind sets every field the constructor
 * filled back to null and may run only once per binding.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iclicash.advlib.ui.banner.ADBanner;
import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.control.FontedTextView;

public class NewsDetailActivity2_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value here marks this binding as already cleared.
     */
    private NewsDetailActivity2 activity;
    /**
     * Kept only so unbind can detach the click listener; the other bound views get no listener, so
     * they need no such reference.
     */
    private View viewTitlebarLeft;

    @UiThread
    public NewsDetailActivity2_ViewBinding(final NewsDetailActivity2 activity, View view) {
        this.activity = activity;
        activity.adbannerTop = Utils.a(view, R.id.adbanner_top, "field 'adbannerTop'", ADBanner.class);
        activity.llWebcontent = Utils.a(view, R.id.ll_webcontent, "field 'llWebcontent'", LinearLayout.class);
        activity.adbannerBottom = Utils.a(view, R.id.adbanner_bottom, "field 'adbannerBottom'", ADBanner.class);
        activity.ivEmptyView = Utils.a(view, R.id.ivEmptyView, "field 'ivEmptyView'", ImageView.class);
        activity.tvEmptyView = Utils.a(view, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
        activity.llEmptyView = Utils.a(view, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
        // findRequiredView throws if the id is absent from the layout. Its description names both
        // the field and the click method, so the error points at either.
        View titlebarLeft = Utils.findRequiredView(view, R.id.imgbtn_titlebar_left, "field 'imgbtnTitlebarLeft' and method 'clickTitlebarLeft'");
        activity.imgbtnTitlebarLeft = Utils.b(titlebarLeft, R.id.imgbtn_titlebar_left, "field 'imgbtnTitlebarLeft'", ImageView.class);
        this.viewTitlebarLeft = titlebarLeft;
        // The debouncing listener drops repeated clicks until it re-enables itself on the main
        // thread, so a quick double tap calls clickTitlebarLeft once.
        titlebarLeft.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.clickTitlebarLeft();
            }
        });
        activity.textTitlebarTitle = Utils.a(view, R.id.text_titlebar_title, "field 'textTitlebarTitle'", FontedTextView.class);
        activity.imgbtnTitlebarRight = Utils.a(view, R.id.imgbtn_titlebar_right, "field 'imgbtnTitlebarRight'", ImageView.class);
        activity.textTitlebarRight = Utils.a(view, R.id.text_titlebar_right, "field 'textTitlebarRight'", TextView.class);
        activity.rlTitlebar = Utils.a(view, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        activity.recyclerview = Utils.a(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        activity.tvTitle = Utils.a(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvTips = Utils.a(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity2 activity = this.activity;
        // A second call to unbind ends here, because the activity reference is cleared on the
        // first call.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.adbannerTop = null;
            activity.llWebcontent = null;
            activity.adbannerBottom = null;
            activity.ivEmptyView = null;
            activity.tvEmptyView = null;
            activity.llEmptyView = null;
            activity.imgbtnTitlebarLeft = null;
            activity.textTitlebarTitle = null;
            activity.imgbtnTitlebarRight = null;
            activity.textTitlebarRight = null;
            activity.rlTitlebar = null;
            activity.recyclerview = null;
            activity.tvTitle = null;
            activity.tvTips = null;
            // Removing the listener also drops the anonymous class's hold on the activity, so the
            // view no longer keeps it reachable.
            this.viewTitlebarLeft.setOnClickListener(null);
            this.viewTitlebarLeft = null;
        }
    }
}
