/*
 * Binds the channel list and the empty-state image, sending taps on the image to clickEmptyView
 * through a debounced listener; unbind clears both fields and the listener and throws if called
 * twice.
 */
package com.selbevia.code.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NovelStoreSecondFrgment_ViewBinding implements Unbinder {
  private NovelStoreSecondFrgment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View emptyView;

  @UiThread
  public NovelStoreSecondFrgment_ViewBinding(final NovelStoreSecondFrgment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
        PullLoadMoreRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'clickEmptyView'");
    target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelStoreSecondFrgment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivEmpty = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
