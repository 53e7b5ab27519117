/*
 * Connects NovelChannelActivity's annotated fields and click methods to views found under a source
 * view, and undoes that in unbind. The constructor looks up each required view by id, casts it and
 * stores it on the target. It also keeps the two title-bar buttons so their click listeners can be
 * removed later.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.rrbrowser.R;

public class NovelChannelActivity_ViewBinding implements Unbinder {
  private NovelChannelActivity target;

  private View titlebarLeftView;

  private View titlebarRightView;

  @UiThread
  public NovelChannelActivity_ViewBinding(final NovelChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    titlebarLeftView = view;
    // The listener receives this binding and the target, and the description string ties this view
    // to clickTitlebarLeft.
    view.setOnClickListener(new ChannelTitleLeftListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right' and method 'clickTitlebarRight'");
    target.imgbtn_titlebar_right = Utils.castView(view, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
    titlebarRightView = view;
    view.setOnClickListener(new ChannelTitleRightListener(this, target));
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    target.tabscrollview = Utils.findRequiredViewAsType(source, com.mobilewindowlib.R.id.tabscrollview, "field 'tabscrollview'", TabScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelChannelActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of nulling things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_titlebar_left = null;
    target.imgbtn_titlebar_right = null;
    target.text_titlebar_title = null;
    target.tabscrollview = null;

    // Listeners are detached from the kept views so those views no longer hold the binding or
    // target once unbound.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    titlebarRightView.setOnClickListener(null);
    titlebarRightView = null;
  }
}
