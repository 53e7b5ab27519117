/*
 * Connects NovelMyFrgment's annotated fields and click handlers to the views of an inflated
 * layout; ButterKnife.bind builds it for the fragment. The constructor looks up each id in the
 * source view, assigns the fragment's fields and, for each clickable view, keeps a reference and
 * installs a listener built from this binding and the fragment. unbind, which the fragment reaches
 * through its Unbinder in onDestroyView, nulls the fragment's view fields and removes every
 * listener, and it can run only once per binding.
 */
package com.selbevia.code.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.control.FontedTextView;

/**
 * Each instance serves one fragment and one inflated view; after unbind it has no target and
 * cannot be used again.
 */
public class NovelMyFrgment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; unbind clears it, and a null value marks the binding as
   * released.
   */
  private NovelMyFrgment target;

  /**
   * This field and the eleven that follow hold the views with click listeners, so that unbind can
   * detach them; views that only fill fields are not kept.
   */
  private View viewUserCoinCount;

  private View viewReadInformation;

  private View viewAutobuy;

  private View viewTitlebarLeft;

  private View viewExit;

  private View viewBindingTel;

  private View viewBindingWechat;

  private View viewBindingQutoutiao;

  private View viewHeaderBg;

  private View viewSingoBtn;

  private View viewExchangeCoin;

  private View viewLookRightnow;

  @UiThread
  public NovelMyFrgment_ViewBinding(final NovelMyFrgment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // another type, so layout mismatches show up at bind time.
    target.iv_mymessage_header_img = Utils.findRequiredViewAsType(source, R.id.iv_mymessage_header_img, "field 'iv_mymessage_header_img'", ImageView.class);
    target.tv_mymessage_username = Utils.findRequiredViewAsType(source, R.id.tv_mymessage_username, "field 'tv_mymessage_username'", TextView.class);
    target.tv_mymessage_userticket_count = Utils.findRequiredViewAsType(source, R.id.tv_mymessage_userticket_count, "field 'tv_mymessage_userticket_count'", TextView.class);
    // A view that serves both a field and a click method is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rel_mymessage_userconit_count, "field 'rel_mymessage_userconit_count' and method 'clickGoldCount'");
    target.rel_mymessage_userconit_count = Utils.castView(view, R.id.rel_mymessage_userconit_count, "field 'rel_mymessage_userconit_count'", RelativeLayout.class);
    viewUserCoinCount = view;
    // The listener is given both this binding and the fragment, and its description string names
    // the fragment method that this view serves.
    view.setOnClickListener(new GoldCountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rel_read_information, "field 'rel_read_information' and method 'clickReadHistory'");
    target.rel_read_information = Utils.castView(view, R.id.rel_read_information, "field 'rel_read_information'", RelativeLayout.class);
    viewReadInformation = view;
    view.setOnClickListener(new ReadHistoryClickListener(this, target));
    // This row has no click method; only iv_mymessage_autobuy, inside it, gets the auto-buy
    // listener.
    target.rel_mymessage_autobuy = Utils.findRequiredViewAsType(source, R.id.rel_mymessage_autobuy, "field 'rel_mymessage_autobuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mymessage_autobuy, "field 'iv_mymessage_autobuy' and method 'clickAutobuy'");
    target.iv_mymessage_autobuy = Utils.castView(view, R.id.iv_mymessage_autobuy, "field 'iv_mymessage_autobuy'", ImageView.class);
    viewAutobuy = view;
    view.setOnClickListener(new AutobuyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left' and method 'clickTitlebarLeft'");
    target.imgbtn_titlebar_left = Utils.castView(view, R.id.imgbtn_titlebar_left, "field 'imgbtn_titlebar_left'", ImageView.class);
    viewTitlebarLeft = view;
    view.setOnClickListener(new TitlebarLeftClickListener(this, target));
    target.text_titlebar_title = Utils.findRequiredViewAsType(source, R.id.text_titlebar_title, "field 'text_titlebar_title'", FontedTextView.class);
    target.rl_titlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rl_titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onExitLogin'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new ExitLoginClickListener(this, target));
    target.tv_mymessage_usercoint_count = Utils.findRequiredViewAsType(source, R.id.tv_mymessage_usercoint_count, "field 'tv_mymessage_usercoint_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_binding_tel, "field 'lin_binding_tel' and method 'bindingtel'");
    target.lin_binding_tel = Utils.castView(view, R.id.lin_binding_tel, "field 'lin_binding_tel'", LinearLayout.class);
    viewBindingTel = view;
    view.setOnClickListener(new BindingTelClickListener(this, target));
    target.tv_binding_tel = Utils.findRequiredViewAsType(source, R.id.tv_binding_tel, "field 'tv_binding_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_binding_wechat, "field 'lin_binding_wechat' and method 'bindingWX'");
    target.lin_binding_wechat = Utils.castView(view, R.id.lin_binding_wechat, "field 'lin_binding_wechat'", LinearLayout.class);
    viewBindingWechat = view;
    view.setOnClickListener(new BindingWechatClickListener(this, target));
    target.tv_binding_wechat = Utils.findRequiredViewAsType(source, R.id.tv_binding_wechat, "field 'tv_binding_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_binding_qutoutiao, "field 'lin_binding_qutoutiao' and method 'bindingQTT'");
    target.lin_binding_qutoutiao = Utils.castView(view, R.id.lin_binding_qutoutiao, "field 'lin_binding_qutoutiao'", LinearLayout.class);
    viewBindingQutoutiao = view;
    view.setOnClickListener(new BindingQttClickListener(this, target));
    target.tv_binding_qutoutiao = Utils.findRequiredViewAsType(source, R.id.tv_binding_qutoutiao, "field 'tv_binding_qutoutiao'", TextView.class);
    target.tv_singo = Utils.findRequiredViewAsType(source, R.id.tv_singo, "field 'tv_singo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvQutoutiao = Utils.findRequiredViewAsType(source, R.id.tv_qutoutiao, "field 'tvQutoutiao'", TextView.class);
    // The last four views have click methods but no fragment field, so only the listener and the
    // reference kept for unbind are set.
    view = Utils.findRequiredView(source, R.id.rel_mymessage_header_bg, "method 'goLogin'");
    viewHeaderBg = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lin_singo_btn, "method 'singo'");
    viewSingoBtn = view;
    view.setOnClickListener(new SingoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lin_exchange_coint, "method 'exchanged'");
    viewExchangeCoin = view;
    view.setOnClickListener(new ExchangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lin_look_rightnow, "method 'checkout'");
    viewLookRightnow = view;
    view.setOnClickListener(new CheckoutClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelMyFrgment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work makes any later or repeated unbind call hit the check
    // above.
    this.target = null;

    // Nulling each bound field drops the fragment's references to the destroyed view tree.
    target.iv_mymessage_header_img = null;
    target.tv_mymessage_username = null;
    target.tv_mymessage_userticket_count = null;
    target.rel_mymessage_userconit_count = null;
    target.rel_read_information = null;
    target.rel_mymessage_autobuy = null;
    target.iv_mymessage_autobuy = null;
    target.imgbtn_titlebar_left = null;
    target.text_titlebar_title = null;
    target.rl_titlebar = null;
    target.tv_exit = null;
    target.tv_mymessage_usercoint_count = null;
    target.lin_binding_tel = null;
    target.tv_binding_tel = null;
    target.lin_binding_wechat = null;
    target.tv_binding_wechat = null;
    target.lin_binding_qutoutiao = null;
    target.tv_binding_qutoutiao = null;
    target.tv_singo = null;
    target.tvPhone = null;
    target.tvWechat = null;
    target.tvQutoutiao = null;

    // Removing each listener and then dropping the view reference leaves no view pointing back
    // through a listener to this binding or the fragment.
    viewUserCoinCount.setOnClickListener(null);
    viewUserCoinCount = null;
    viewReadInformation.setOnClickListener(null);
    viewReadInformation = null;
    viewAutobuy.setOnClickListener(null);
    viewAutobuy = null;
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewBindingTel.setOnClickListener(null);
    viewBindingTel = null;
    viewBindingWechat.setOnClickListener(null);
    viewBindingWechat = null;
    viewBindingQutoutiao.setOnClickListener(null);
    viewBindingQutoutiao = null;
    viewHeaderBg.setOnClickListener(null);
    viewHeaderBg = null;
    viewSingoBtn.setOnClickListener(null);
    viewSingoBtn = null;
    viewExchangeCoin.setOnClickListener(null);
    viewExchangeCoin = null;
    viewLookRightnow.setOnClickListener(null);
    viewLookRightnow = null;
  }
}
