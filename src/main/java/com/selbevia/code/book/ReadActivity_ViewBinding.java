/*
 * Looks up the views of the reading screen's layout by id, stores them in fields of ReadActivity,
 * and hooks three of them to debounced click callbacks on that activity. The constructor does all
 * lookups at once and fails fast if any required id is absent or has the wrong view type. Views
 * that carry a click callback are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind may run only once: it clears the target reference first, then
 * nulls every view field on the activity, then removes the three listeners.
 */
package com.selbevia.code.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iclicash.advlib.ui.banner.ADBanner;
import com.selbevia.rrbrowser.R;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that null is what makes a
   * second unbind call throw.
   */
  private ReadActivity target;

  /**
   * Kept only so unbind can remove the click listener that calls onTopmune; the activity field
   * top_mune points to the same view.
   */
  private View topMenuView;

  /**
   * Kept only so unbind can remove the click listener that calls dissmissTeach.
   */
  private View teachBgView;

  /**
   * Kept only so unbind can remove the share click listener, because this view has no matching
   * field on the activity.
   */
  private View shareView;

  /**
   * Must run on the UI thread after the layout holding every listed id has been inflated into
   * source, since each lookup throws if its id is missing.
   */
  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is absent, so it
    // names both the field and the method bound to this id.
    view = Utils.findRequiredView(source, R.id.rel_read_back_mune_top_book, "field 'top_mune' and method 'onTopmune'");
    // castView is done separately from the lookup because the same view is also needed here as a
    // plain View for the listener and for topMenuView.
    target.top_mune = Utils.castView(view, R.id.rel_read_back_mune_top_book, "field 'top_mune'", RelativeLayout.class);
    topMenuView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a quick double tap calls onTopmune once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopmune();
      }
    });
    // Views with no click callback use findRequiredViewAsType, which does the lookup and the type
    // check in one call and throws if the layout view is not a RelativeLayout.
    target.rel_read_back_mune_bottom_book_setting = Utils.findRequiredViewAsType(source, R.id.rel_read_back_mune_bottom_book_setting, "field 'rel_read_back_mune_bottom_book_setting'", RelativeLayout.class);
    target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.mRlBookReadRoot, "field 'mRlBookReadRoot'", DrawerLayout.class);
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    target.left_mune = Utils.findRequiredViewAsType(source, R.id.rel_mainread_book_left_mune, "field 'left_mune'", RelativeLayout.class);
    target.bottom_mune = Utils.findRequiredViewAsType(source, R.id.rel_read_back_mune_bottom_book, "field 'bottom_mune'", RelativeLayout.class);
    target.lin_drawer_book_catalog = Utils.findRequiredViewAsType(source, R.id.lin_drawer_book_catalog, "field 'lin_drawer_book_catalog'", LinearLayout.class);
    target.lin_read_book_mune = Utils.findRequiredViewAsType(source, R.id.lin_read_book_mune, "field 'lin_read_book_mune'", LinearLayout.class);
    target.iv_readbook_night = Utils.findRequiredViewAsType(source, R.id.iv_readbook_night, "field 'iv_readbook_night'", ImageView.class);
    target.tv_readbook_night = Utils.findRequiredViewAsType(source, R.id.tv_readbook_night, "field 'tv_readbook_night'", TextView.class);
    target.lv_book_chapterlist = Utils.findRequiredViewAsType(source, R.id.lv_book_chapterlist, "field 'lv_book_chapterlist'", ListView.class);
    target.tv_bottom_menu_catalog = Utils.findRequiredViewAsType(source, R.id.tv_bottom_menu_catalog, "field 'tv_bottom_menu_catalog'", TextView.class);
    target.tv_bottom_menu_setting = Utils.findRequiredViewAsType(source, R.id.tv_bottom_menu_setting, "field 'tv_bottom_menu_setting'", TextView.class);
    target.rel_readbook_fitstyle = Utils.findRequiredViewAsType(source, R.id.rel_readbook_fitstyle, "field 'rel_readbook_fitstyle'", RelativeLayout.class);
    // The field name differs from the id here, so renaming either one in the layout or in
    // ReadActivity breaks this lookup at runtime rather than at compile time.
    target.seekbarLightness = Utils.findRequiredViewAsType(source, R.id.reading_activity_seek_bar_light, "field 'seekbarLightness'", SeekBar.class);
    target.seekbartextsize = Utils.findRequiredViewAsType(source, R.id.reading_activity_seek_bar_textsize, "field 'seekbartextsize'", SeekBar.class);
    target.base_data_work = Utils.findRequiredViewAsType(source, R.id.base_data_work, "field 'base_data_work'", TextView.class);
    target.lin_catalog_top_bg = Utils.findRequiredViewAsType(source, R.id.lin_catalog_top_bg, "field 'lin_catalog_top_bg'", LinearLayout.class);
    target.tv_bottom_menu_download = Utils.findRequiredViewAsType(source, R.id.tv_bottom_menu_download, "field 'tv_bottom_menu_download'", TextView.class);
    target.rel_chapter_pay_layout = Utils.findRequiredViewAsType(source, R.id.rel_chapter_pay_layout, "field 'rel_chapter_pay_layout'", RelativeLayout.class);
    target.iv_close_chapter_pay = Utils.findRequiredViewAsType(source, R.id.iv_close_chapter_pay, "field 'iv_close_chapter_pay'", ImageView.class);
    target.tv_chapter_price = Utils.findRequiredViewAsType(source, R.id.tv_chapter_price, "field 'tv_chapter_price'", TextView.class);
    target.rel_chapter_pay_bt = Utils.findRequiredViewAsType(source, R.id.rel_chapter_pay_bt, "field 'rel_chapter_pay_bt'", RelativeLayout.class);
    target.tv_paychapter_title = Utils.findRequiredViewAsType(source, R.id.tv_paychapter_title, "field 'tv_paychapter_title'", TextView.class);
    // The ad banner is bound like any other view; a missing or differently typed read_adbanner in
    // the layout makes the whole bind throw.
    target.read_adbanner = Utils.findRequiredViewAsType(source, R.id.read_adbanner, "field 'read_adbanner'", ADBanner.class);
    target.iv_read_book_back = Utils.findRequiredViewAsType(source, R.id.iv_read_book_back, "field 'iv_read_book_back'", ImageView.class);
    target.tv_read_book_title = Utils.findRequiredViewAsType(source, R.id.tv_read_book_title, "field 'tv_read_book_title'", TextView.class);
    target.iv_read_book_share = Utils.findRequiredViewAsType(source, R.id.iv_read_book_share, "field 'iv_read_book_share'", ImageView.class);
    target.iv_read_book_shadow = Utils.findRequiredViewAsType(source, R.id.iv_read_book_shadow, "field 'iv_read_book_shadow'", ImageView.class);
    target.iv_read_book_light = Utils.findRequiredViewAsType(source, R.id.iv_read_book_light, "field 'iv_read_book_light'", ImageView.class);
    target.iv_read_book_textsize_low = Utils.findRequiredViewAsType(source, R.id.iv_read_book_textsize_low, "field 'iv_read_book_textsize_low'", ImageView.class);
    target.iv_read_book_textsize_add = Utils.findRequiredViewAsType(source, R.id.iv_read_book_textsize_add, "field 'iv_read_book_textsize_add'", ImageView.class);
    target.tv_readbook_fitstyle = Utils.findRequiredViewAsType(source, R.id.tv_readbook_fitstyle, "field 'tv_readbook_fitstyle'", TextView.class);
    target.tv_readbook_fitfunction = Utils.findRequiredViewAsType(source, R.id.tv_readbook_fitfunction, "field 'tv_readbook_fitfunction'", TextView.class);
    target.iv_mune_catalogue = Utils.findRequiredViewAsType(source, R.id.iv_mune_catalogue, "field 'iv_mune_catalogue'", ImageView.class);
    target.iv_mune_setting = Utils.findRequiredViewAsType(source, R.id.iv_mune_setting, "field 'iv_mune_setting'", ImageView.class);
    target.iv_mune_download = Utils.findRequiredViewAsType(source, R.id.iv_mune_download, "field 'iv_mune_download'", ImageView.class);
    target.rel_read_containt = Utils.findRequiredViewAsType(source, R.id.rel_read_containt, "field 'rel_read_containt'", RelativeLayout.class);
    target.lin_read_book_back = Utils.findRequiredViewAsType(source, R.id.lin_read_book_back, "field 'lin_read_book_back'", LinearLayout.class);
    target.lin_read_mune_sort = Utils.findRequiredViewAsType(source, R.id.lin_read_mune_sort, "field 'lin_read_mune_sort'", LinearLayout.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort_calalog, "field 'iv_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort_calalog, "field 'tv_sort'", TextView.class);
    target.lin_menu_rootlayout = Utils.findRequiredViewAsType(source, R.id.lin_menu_rootlayout, "field 'lin_menu_rootlayout'", LinearLayout.class);
    target.tv_user_bookcoint = Utils.findRequiredViewAsType(source, R.id.tv_user_bookcoint, "field 'tv_user_bookcoint'", TextView.class);
    // Same pattern as the top menu: one lookup serves both the rel_teach_bg field and the
    // dissmissTeach click callback.
    view = Utils.findRequiredView(source, R.id.rel_teach_bg, "field 'rel_teach_bg' and method 'dissmissTeach'");
    target.rel_teach_bg = Utils.castView(view, R.id.rel_teach_bg, "field 'rel_teach_bg'", RelativeLayout.class);
    teachBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissTeach();
      }
    });
    // These three are declared as plain View on the activity, so no cast or type check is done.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line3 = Utils.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
    target.tv_pay_style = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tv_pay_style'", TextView.class);
    target.tv_gobuy_info = Utils.findRequiredViewAsType(source, R.id.tv_gobuy_info, "field 'tv_gobuy_info'", TextView.class);
    target.imageView_go = Utils.findRequiredViewAsType(source, R.id.imageView_go, "field 'imageView_go'", ImageView.class);
    // rel_read_share is bound only for its click callback, so there is no field to assign and no
    // cast.
    view = Utils.findRequiredView(source, R.id.rel_read_share, "method 'showShare'");
    shareView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets this.target be cleared before the field nulling
    // below, so an exception halfway through still leaves the binding marked as cleared.
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity stops
    // holding references to its views; a new bound field needs a matching line here.
    target.top_mune = null;
    target.rel_read_back_mune_bottom_book_setting = null;
    target.mRlBookReadRoot = null;
    target.flReadWidget = null;
    target.left_mune = null;
    target.bottom_mune = null;
    target.lin_drawer_book_catalog = null;
    target.lin_read_book_mune = null;
    target.iv_readbook_night = null;
    target.tv_readbook_night = null;
    target.lv_book_chapterlist = null;
    target.tv_bottom_menu_catalog = null;
    target.tv_bottom_menu_setting = null;
    target.rel_readbook_fitstyle = null;
    target.seekbarLightness = null;
    target.seekbartextsize = null;
    target.base_data_work = null;
    target.lin_catalog_top_bg = null;
    target.tv_bottom_menu_download = null;
    target.rel_chapter_pay_layout = null;
    target.iv_close_chapter_pay = null;
    target.tv_chapter_price = null;
    target.rel_chapter_pay_bt = null;
    target.tv_paychapter_title = null;
    target.read_adbanner = null;
    target.iv_read_book_back = null;
    target.tv_read_book_title = null;
    target.iv_read_book_share = null;
    target.iv_read_book_shadow = null;
    target.iv_read_book_light = null;
    target.iv_read_book_textsize_low = null;
    target.iv_read_book_textsize_add = null;
    target.tv_readbook_fitstyle = null;
    target.tv_readbook_fitfunction = null;
    target.iv_mune_catalogue = null;
    target.iv_mune_setting = null;
    target.iv_mune_download = null;
    target.rel_read_containt = null;
    target.lin_read_book_back = null;
    target.lin_read_mune_sort = null;
    target.iv_sort = null;
    target.tv_sort = null;
    target.lin_menu_rootlayout = null;
    target.tv_user_bookcoint = null;
    target.rel_teach_bg = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.view_line3 = null;
    target.tv_pay_style = null;
    target.tv_gobuy_info = null;
    target.imageView_go = null;

    // Removing the listeners drops the target captured in each one; the views themselves are then
    // released from this object.
    topMenuView.setOnClickListener(null);
    topMenuView = null;
    teachBgView.setOnClickListener(null);
    teachBgView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
