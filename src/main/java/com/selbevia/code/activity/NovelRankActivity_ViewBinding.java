/*
 * Connects NovelRankActivity's annotated fields and click handlers to the views of a given source.
 * The constructor looks up each required view and casts it to the field's type; for the three
 * views with click handlers, it also keeps the view and sets a listener built with this binding
 * and the activity. unbind reverses this once, clearing the target's fields and removing those
 * listeners.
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

import com.selbevia.code.ui.widget.TabScrollView;
import com.selbevia.rrbrowser.R;

public class NovelRankActivity_ViewBinding implements Unbinder {
  private NovelRankActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewTitlebarLeft;

  private View viewTitlebarRight;

  private View viewScreen;

  @UiThread
  public NovelRankActivity_ViewBinding(final NovelRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses this description in the exception it throws when the id is missing
    // from source, so the string names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    viewTitlebarLeft = view;
    view.setOnClickListener(new RankTitlebarLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right' and method 'clickTitlebarRight'");
    target.imgbtn_titlebar_right = Utils.castView(view, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
    viewTitlebarRight = view;
    view.setOnClickListener(new RankTitlebarRightClickListener(this, target));
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    // This id comes from com.mobilewindowlib.R, matching the activity's @BindView.
    target.tabscrollview = Utils.findRequiredViewAsType(source, com.mobilewindowlib.R.id.tabscrollview, "field 'tabscrollview'", TabScrollView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'clickScreen'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", RelativeLayout.class);
    viewScreen = view;
    view.setOnClickListener(new RankScreenClickListener(this, target));
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelRankActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbinding.
    target.imgbtn_titlebar_left = null;
    target.imgbtn_titlebar_right = null;
    target.text_titlebar_title = null;
    target.tabscrollview = null;
    target.ivEmpty = null;
    target.tvScreen = null;
    target.ivScreen = null;
    target.llScreen = null;
    target.rlTitlebar = null;
    target.llContent = null;

    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewTitlebarRight.setOnClickListener(null);
    viewTitlebarRight = null;
    viewScreen.setOnClickListener(null);
    viewScreen = null;
  }
}
