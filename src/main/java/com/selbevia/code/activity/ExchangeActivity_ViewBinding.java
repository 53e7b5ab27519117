/*
 * Connects ExchangeActivity's annotated fields and click handlers to the views of a layout, and
 * undoes that in unbind. The constructor looks up each view by id, failing if one is missing or
 * has the wrong type. It wires three click targets to exchange, back and input through debouncing
 * listeners. Those three views are kept so that unbind can detach their listeners; unbind then
 * nulls every bound field and the target, and a second call throws.
 */
package com.selbevia.code.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Held only so unbind can clear their click listeners.
   */
  private View linExchangeView;
  private View backView;
  private View inputBgView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title,
        "field 'text_titlebar_title'", TextView.class);
    target.recycler_exchange = Utils.findRequiredViewAsType(source, R.id.recycler_exchange,
        "field 'recycler_exchange'", RecyclerView.class);
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money,
        "field 'et_input_money'", EditText.class);
    target.tv_input_coint = Utils.findRequiredViewAsType(source, R.id.tv_input_coint,
        "field 'tv_input_coint'", TextView.class);
    // lin_exchange is both a field and a click target, so it is found once, cast for the field and
    // given the listener.
    View linExchangeView = Utils.findRequiredView(source, R.id.lin_exchange, "field 'lin_exchange' and method 'exchange'");
    target.lin_exchange = Utils.castView(linExchangeView, R.id.lin_exchange, "field 'lin_exchange'", LinearLayout.class);
    this.linExchangeView = linExchangeView;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // calls exchange once.
    linExchangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange();
      }
    });
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    target.tv_remain_money = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tv_remain_money'",
        TextView.class);
    // The back button and the input area get only a handler and no field.
    View backButton = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "method 'back'");
    this.backView = backButton;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    View inputBgView = Utils.findRequiredView(source, R.id.rel_input_bg, "method 'input'");
    this.inputBgView = inputBgView;
    inputBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.input();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest so the guard trips on any later call.
    this.target = null;

    target.text_titlebar_title = null;
    target.recycler_exchange = null;
    target.et_input_money = null;
    target.tv_input_coint = null;
    target.lin_exchange = null;
    target.tv_exchange = null;
    target.tv_remain_money = null;

    this.linExchangeView.setOnClickListener(null);
    this.linExchangeView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.inputBgView.setOnClickListener(null);
    this.inputBgView = null;
  }
}
