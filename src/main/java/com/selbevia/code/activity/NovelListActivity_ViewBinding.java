/*
 * Wires NovelListActivity's fields and its three click handlers to views found under a source
 * view, and clears them in unbind. Each required lookup throws when its id is missing, and the
 * description names the field and method involved. The views that carry click handlers are the two
 * title-bar buttons and the empty image. They are kept in fields so their listeners can be removed
 * when unbinding.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NovelListActivity_ViewBinding implements Unbinder {
  private NovelListActivity target;

  private View titlebarLeftView;

  private View titlebarRightView;

  private View emptyView;

  @UiThread
  public NovelListActivity_ViewBinding(final NovelListActivity target, View source) {
    this.target = target;

    View view;
    // The title bar has no click handler, so it is cast straight to its type without being kept.
    target.rl_titlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rl_titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    titlebarLeftView = view;
    view.setOnClickListener(new ListTitleLeftListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right' and method 'clickTitlebarRight'");
    target.imgbtn_titlebar_right = Utils.castView(view, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
    titlebarRightView = view;
    view.setOnClickListener(new ListTitleRightListener(this, target));
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullLoadMoreRecyclerView.class);
    // The empty image gets both a field and a listener, and its description links it to
    // clickEmptyView.
    view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'clickEmptyView'");
    target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    emptyView = view;
    view.setOnClickListener(new ListEmptyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelListActivity target = this.target;
    // The target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views.
    target.rl_titlebar = null;
    target.imgbtn_titlebar_left = null;
    target.imgbtn_titlebar_right = null;
    target.text_titlebar_title = null;
    target.recyclerview = null;
    target.ivEmpty = null;

    // Each kept view loses its listener, which referred back to this binding and the target, and
    // the field is then nulled.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    titlebarRightView.setOnClickListener(null);
    titlebarRightView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
