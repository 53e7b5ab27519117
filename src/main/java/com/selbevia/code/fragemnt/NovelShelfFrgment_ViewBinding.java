/*
 * Binds the shelf fragment's @BindView fields: the constructor finds each view by id in the
 * inflated layout, stores it in the fragment and wires the left title button to clickTitlebarLeft.
 * unbind reverses this by nulling the fields and detaching the listener, and it may run only once.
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

/**
 * 绑定View注解
 */

public class NovelShelfFrgment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone, so a second call throws.
   */
  private NovelShelfFrgment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View titleLeftView;

  @UiThread
  public NovelShelfFrgment_ViewBinding(final NovelShelfFrgment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must match.
    target.recyclerviewNovelshelf = Utils.findRequiredViewAsType(source, R.id.recyclerview_novelshelf, "field 'recyclerviewNovelshelf'", PullLoadMoreRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.rl_titlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rl_titlebar'", RelativeLayout.class);
    target.imgbtn_titlebar_right = Utils.findRequiredViewAsType(source, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    titleLeftView = view;
    // The debounced listener drops further clicks until the main thread's next pass, so a quick
    // double tap calls clickTitlebarLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitlebarLeft();
      }
    });
    target.text_titlebar_right = Utils.findRequiredViewAsType(source, R.id.text_titlebar_right, "field 'text_titlebar_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelShelfFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewNovelshelf = null;
    target.llContent = null;
    target.rl_titlebar = null;
    target.imgbtn_titlebar_right = null;
    target.text_titlebar_title = null;
    target.imgbtn_titlebar_left = null;
    target.text_titlebar_right = null;

    // Removing the listener stops the view from pointing back to the fragment after unbinding.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
