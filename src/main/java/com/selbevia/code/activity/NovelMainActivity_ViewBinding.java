/*
 * Finds the navigation bar and the view pager under a source view, stores them on
 * NovelMainActivity and clears both in unbind; there are no click handlers to attach or remove.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selbevia.code.ui.widget.NoScrollViewPager;
import com.mobilewindowlib.R;

public class NovelMainActivity_ViewBinding implements Unbinder {
  private NovelMainActivity target;

  @UiThread
  public NovelMainActivity_ViewBinding(NovelMainActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", BottomNavigationBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelMainActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
