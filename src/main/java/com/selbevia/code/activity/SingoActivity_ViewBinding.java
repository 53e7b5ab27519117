/*
 * Connects a SingoActivity to its layout. The constructor looks up four required views into the
 * activity's fields and routes clicks on the back and read views to back() and read(). unbind
 * reverses every step, clearing the fields and listeners so the binding no longer holds the
 * activity.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;

public class SingoActivity_ViewBinding implements Unbinder {
  private SingoActivity target;

  /**
   * Held so unbind can detach their listeners.
   */
  private View backView;
  private View readView;
  @UiThread
  public SingoActivity_ViewBinding(final SingoActivity target, View source) {
    this.target = target;

    target.tv_singo_coins = Utils.findRequiredViewAsType(source, R.id.tv_singo_coins, "field 'tv_singo_coins'", TextView.class);
    target.tv_singo_title = Utils.findRequiredViewAsType(source, R.id.tv_singo_title, "field 'tv_singo_title'", TextView.class);
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", TextView.class);
    target.recycler_singo = Utils.findRequiredViewAsType(source, R.id.recycler_singo, "field 'recycler_singo'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "method 'back'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps do not run back() again at once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });

    readView = Utils.findRequiredView(source, R.id.iv_read_btn, "method 'read'");
    readView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_singo_coins = null;
    target.tv_singo_title = null;
    target.text_titlebar_title = null;
    target.recycler_singo = null;

    backView.setOnClickListener(null);
    backView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
