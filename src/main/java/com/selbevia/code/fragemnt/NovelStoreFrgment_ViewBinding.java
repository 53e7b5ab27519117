/*
 * Binds the store fragment's title bar and tab view by id and connects both title buttons to their
 * click methods through debounced listeners. unbind nulls the four fields and detaches both
 * listeners, and throws if called twice.
 */
package com.selbevia.code.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.rrbrowser.R;

public class NovelStoreFrgment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the bindings as cleared.
   */
  private NovelStoreFrgment target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View titleLeftView;
  private View titleRightView;

  @UiThread
  public NovelStoreFrgment_ViewBinding(final NovelStoreFrgment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left,
        "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'",
        ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitlebarLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_right,
        "field 'imgbtn_titlebar_right' and method 'clickTitlebarRight'");
    target.imgbtn_titlebar_right = Utils.castView(view, R.id.imgbtn_titlebar_right,
        "field 'imgbtn_titlebar_right'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitlebarRight();
      }
    });
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'",
        TextView.class);
    // The tab view's id comes from another module's R class, so the layout must use that module's
    // id.
    target.tabscrollview = Utils.findRequiredViewAsType(source, com.mobilewindowlib.R.id.tabscrollview, "field 'tabscrollview'",
        TabScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelStoreFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_titlebar_left = null;
    target.imgbtn_titlebar_right = null;
    target.text_titlebar_title = null;
    target.tabscrollview = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
