/*
 * Attaches NovelBookDetailActivity's view fields to the views of its layout and later detaches
 * them. The constructor looks up each id in the root view and assigns the result to the matching
 * activity field. Six views also get a click listener that calls an activity method: left
 * title-bar button to clickTitlebarLeft, right button to showShare, start to clickStart, add to
 * clickAdd, all-chapters to clickAllchaper, and expand-description to clickAllDec. Those six views
 * are kept in fields so unbind can remove their listeners. unbind clears every field the
 * constructor set and throws if called a second time.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class NovelBookDetailActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null is what makes a repeated unbind throw.
     */
    private NovelBookDetailActivity activity;
    /**
     * This field and the five below hold only the views that have listeners, so unbind can detach
     * them.
     */
    private View viewTitlebarLeft;
    private View viewTitlebarRight;
    private View viewBtnStart;
    private View viewBtnAdd;
    private View viewIvAllchaper;
    private View viewIvAlldec;

    @UiThread
    public NovelBookDetailActivity_ViewBinding(final NovelBookDetailActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        activity.rl_titlebar = Utils.findRequiredViewAsType(view, R.id.rl_titlebar, "field 'rl_titlebar'", RelativeLayout.class);
        // The view is first looked up untyped and then cast for the field, so the same object also
        // receives the listener.
        View titlebarLeft = Utils.findRequiredView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
        activity.imgbtn_titlebar_left = Utils.castView(titlebarLeft, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
        this.viewTitlebarLeft = titlebarLeft;
        // The debouncing listener drops repeated taps until it re-enables itself on the main
        // thread, so one quick double tap calls the method once.
        titlebarLeft.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.clickTitlebarLeft();
            }
        });
        View titlebarRight = Utils.findRequiredView(view, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right' and method 'showShare'");
        activity.imgbtn_titlebar_right = Utils.castView(titlebarRight, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
        this.viewTitlebarRight = titlebarRight;
        titlebarRight.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.showShare();
            }
        });
        activity.text_titlebar_title = Utils.findRequiredViewAsType(view, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
        // This banner is the view that loadAd binds its ad request to.
        activity.adbanner = Utils.findRequiredViewAsType(view, R.id.adbanner, "field 'adbanner'", ADBanner.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        activity.tvAuthor = Utils.findRequiredViewAsType(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        activity.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        activity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        activity.tvHot = Utils.findRequiredViewAsType(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
        activity.tvWordCount = Utils.findRequiredViewAsType(view, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
        View startButton = Utils.findRequiredView(view, R.id.btn_start, "field 'btnStart' and method 'clickStart'");
        activity.btnStart = Utils.castView(startButton, R.id.btn_start, "field 'btnStart'", TextView.class);
        this.viewBtnStart = startButton;
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.clickStart();
            }
        });
        View addButton = Utils.findRequiredView(view, R.id.btn_add, "field 'btnAdd' and method 'clickAdd'");
        activity.btnAdd = Utils.castView(addButton, R.id.btn_add, "field 'btnAdd'", TextView.class);
        this.viewBtnAdd = addButton;
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.clickAdd();
            }
        });
        activity.llBtn = Utils.findRequiredViewAsType(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        activity.tvDec = Utils.findRequiredViewAsType(view, R.id.tv_dec, "field 'tvDec'", TextView.class);
        activity.tvChapters = Utils.findRequiredViewAsType(view, R.id.tv_chapters, "field 'tvChapters'", TextView.class);
        // Clicks here reach clickAllchaper, which opens the chapter dialog and does nothing there
        // while the chapter list is empty.
        View allChapterView = Utils.findRequiredView(view, R.id.iv_allchaper, "field 'iv_allchaper' and method 'clickAllchaper'");
        activity.iv_allchaper = Utils.castView(allChapterView, R.id.iv_allchaper, "field 'iv_allchaper'", TextView.class);
        this.viewIvAllchaper = allChapterView;
        allChapterView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.clickAllchaper();
            }
        });
        View allDecView = Utils.findRequiredView(view, R.id.iv_alldec, "field 'iv_alldec' and method 'clickAllDec'");
        activity.iv_alldec = Utils.castView(allDecView, R.id.iv_alldec, "field 'iv_alldec'", TextView.class);
        this.viewIvAlldec = allDecView;
        allDecView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                activity.clickAllDec();
            }
        });
        activity.rel_novel_detail_rooylayout = Utils.findRequiredViewAsType(view, R.id.rel_novel_detail_rooylayout, "field 'rel_novel_detail_rooylayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelBookDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so any later call to unbind throws.
            this.activity = null;
            activity.rl_titlebar = null;
            activity.imgbtn_titlebar_left = null;
            activity.imgbtn_titlebar_right = null;
            activity.text_titlebar_title = null;
            activity.adbanner = null;
            activity.tvTitle = null;
            activity.ivCover = null;
            activity.tvAuthor = null;
            activity.tvCategory = null;
            activity.tvStatus = null;
            activity.tvHot = null;
            activity.tvWordCount = null;
            activity.btnStart = null;
            activity.btnAdd = null;
            activity.llBtn = null;
            activity.tvDec = null;
            activity.tvChapters = null;
            activity.iv_allchaper = null;
            activity.iv_alldec = null;
            activity.rel_novel_detail_rooylayout = null;
            // Each anonymous listener holds the activity, so removing it stops the views from
            // keeping the activity reachable.
            this.viewTitlebarLeft.setOnClickListener(null);
            this.viewTitlebarLeft = null;
            this.viewTitlebarRight.setOnClickListener(null);
            this.viewTitlebarRight = null;
            this.viewBtnStart.setOnClickListener(null);
            this.viewBtnStart = null;
            this.viewBtnAdd.setOnClickListener(null);
            this.viewBtnAdd = null;
            this.viewIvAllchaper.setOnClickListener(null);
            this.viewIvAllchaper = null;
            this.viewIvAlldec.setOnClickListener(null);
            this.viewIvAlldec = null;
        }
    }
}
