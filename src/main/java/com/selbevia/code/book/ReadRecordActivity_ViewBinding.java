/*
 * Binds six views of the reading-record layout into fields of ReadRecordActivity and attaches
 * debounced click callbacks to two views: the right title-bar button calls clickTitlebarRight and
 * lin_shelf_delete calls deletAll. Every lookup throws if its id is missing or the view has the
 * wrong type. unbind may be called once; it clears the target first, nulls the six fields, then
 * detaches both listeners.
 */
package com.selbevia.code.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ReadRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  private ReadRecordActivity target;

  /**
   * Held only so unbind can remove the listener that calls clickTitlebarRight.
   */
  private View titlebarRightView;

  /**
   * Held only so unbind can remove the delete-all listener, since lin_shelf_delete has no field on
   * the activity.
   */
  private View shelfDeleteView;

  @UiThread
  public ReadRecordActivity_ViewBinding(final ReadRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerviewReadrecord = Utils.findRequiredViewAsType(source, R.id.recyclerview_readrecord, "field 'recyclerviewReadrecord'", PullLoadMoreRecyclerView.class);
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    // One lookup serves both the field and the click callback, so the view is fetched as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right' and method 'clickTitlebarRight'");
    target.imgbtn_titlebar_right = Utils.castView(view, R.id.imgbtn_titlebar_right, "field 'imgbtn_titlebar_right'", ImageView.class);
    titlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitlebarRight();
      }
    });
    // The left title-bar button gets no listener here; the activity attaches its own in initView.
    target.imgbtn_titlebar_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    target.lin_shelf_top = Utils.findRequiredViewAsType(source, R.id.lin_shelf_top, "field 'lin_shelf_top'", LinearLayout.class);
    target.tv_shelf_mune_delet = Utils.findRequiredViewAsType(source, R.id.tv_shelf_mune_delet, "field 'tv_shelf_mune_delet'", TextView.class);
    // Bound only for its click callback, so there is neither a cast nor a field assignment.
    view = Utils.findRequiredView(source, R.id.lin_shelf_delete, "method 'deletAll'");
    shelfDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRecordActivity target = this.target;
    // Throws on the second call because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewReadrecord = null;
    target.text_titlebar_title = null;
    target.imgbtn_titlebar_right = null;
    target.imgbtn_titlebar_left = null;
    target.lin_shelf_top = null;
    target.tv_shelf_mune_delet = null;

    // Removing each listener releases the activity captured by the anonymous listener before the
    // view reference is dropped.
    titlebarRightView.setOnClickListener(null);
    titlebarRightView = null;
    shelfDeleteView.setOnClickListener(null);
    shelfDeleteView = null;
  }
}
