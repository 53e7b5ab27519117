/*
 * Connects the activity's annotated fields and click handlers to the inflated views. The
 * constructor finds each required view in source, casts it, stores it in the target's field, and
 * attaches LeftClickListener and RightClickListener to the two title bar buttons. It keeps those
 * two views so that unbind can later detach their listeners. unbind clears every field it set and
 * works only once.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevia.code.ui.widget.TabScrollViewTriangle;
import com.selbevia.rrbrowser.R;

public class NovelsecondChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NovelsecondChannelActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View leftClickView;

  private View rightClickView;

  @UiThread
  public NovelsecondChannelActivity_ViewBinding(NovelsecondChannelActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, ButterKnife fails here with a message built from this
    // description.
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new LeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right' and method 'clickTitlebarRight'");
    target.imgbtn_titlebar_right = Utils.castView(view, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new RightClickListener(this, target));
    // These two views get no listener, so they are not kept for unbind.
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    target.tabscrollview = Utils.findRequiredViewAsType(source, com.mobilewindowlib.R.id.tabscrollview, "field 'tabscrollview'", TabScrollViewTriangle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelsecondChannelActivity target = this.target;
    // A second unbind call lands here because the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_titlebar_left = null;
    target.imgbtn_titlebar_right = null;
    target.text_titlebar_title = null;
    target.tabscrollview = null;

    // Removing the listeners drops the references from the views back to this binding and its
    // activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
