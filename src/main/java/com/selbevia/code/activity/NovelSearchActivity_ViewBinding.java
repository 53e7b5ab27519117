/*
 * Connects NovelSearchActivity's annotated fields and click handlers to the views of a given
 * source. The constructor looks up each required view and casts it to the field's type. The four
 * views with handlers (back, empty image, refresh, delete) are also stored and given a listener
 * built with this binding and the activity. unbind clears the target's fields and those listeners,
 * and it can run only once.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iclicash.advlib.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NovelSearchActivity_ViewBinding implements Unbinder {
  private NovelSearchActivity target;

  /**
   * Stored only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View viewRight;

  private View viewEmpty;

  private View viewRefresh;

  private View viewDelete;

  @UiThread
  public NovelSearchActivity_ViewBinding(final NovelSearchActivity target, View source) {
    this.target = target;

    View view;
    // R here is the imported com.iclicash.advlib.R, so right_icon resolves there, while every
    // other id names com.selbevia.rrbrowser.R in full. This matches the field's @BindView.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'clickRight'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new SearchRightClickListener(this, target));
    // Views without a click handler are found and cast in one step.
    target.search = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.search, "field 'search'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.edit_search, "field 'editSearch'", EditText.class);
    target.searchbarLayout = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.searchbar_layout, "field 'searchbarLayout'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.recyclerview, "field 'recyclerview'", PullLoadMoreRecyclerView.class);
    // For clickable views the plain view is kept first and then cast, so the listener can be set
    // on it.
    view = Utils.findRequiredView(source, com.selbevia.rrbrowser.R.id.iv_empty, "field 'ivEmpty' and method 'clickEmptyView'");
    target.ivEmpty = Utils.castView(view, com.selbevia.rrbrowser.R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    viewEmpty = view;
    view.setOnClickListener(new SearchEmptyClickListener(this, target));
    target.layoutBook = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.layout_book, "field 'layoutBook'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.selbevia.rrbrowser.R.id.rl_refresh, "field 'rlRefresh' and method 'clickRefresh'");
    target.rlRefresh = Utils.castView(view, com.selbevia.rrbrowser.R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    viewRefresh = view;
    view.setOnClickListener(new SearchRefreshClickListener(this, target));
    view = Utils.findRequiredView(source, com.selbevia.rrbrowser.R.id.iv_delete, "field 'iv_delete' and method 'clickDelete'");
    target.iv_delete = Utils.castView(view, com.selbevia.rrbrowser.R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new SearchDeleteClickListener(this, target));
    target.mFlowlayout = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.id_flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
    target.recyclerview_history = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, com.selbevia.rrbrowser.R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelSearchActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to these views.
    target.rightIcon = null;
    target.search = null;
    target.editSearch = null;
    target.searchbarLayout = null;
    target.recyclerview = null;
    target.ivEmpty = null;
    target.layoutBook = null;
    target.rlRefresh = null;
    target.iv_delete = null;
    target.mFlowlayout = null;
    target.recyclerview_history = null;
    target.layoutSearch = null;

    // Each stored view loses its listener, so it no longer refers to this binding or the activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
