/*
 * Lets the user turn a cash balance into coins, either by typing an amount or by tapping a package
 * in a two-column grid. Each choice is confirmed in a dialog pinned to the bottom of the screen
 * before it is posted to the exchange endpoint. onCreate reads the starting balance from the
 * intent, then fires two requests: loadConfig fills the package grid and the pay-type list, and
 * loadUserInfo replaces balance with the server value. Both click paths set shared fields such as
 * usePackage, inputAmount, coinText and packageId, which showExchangeDialog reads for its preview
 * and submitExchange reads to build the request. After a successful exchange the screen either
 * reloads the balance or, when opened from the pay page, hands the refreshed user back through
 * returnToPay.
 */
package com.selbevia.code.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.ExchangeGridAdapter;
import com.selbevia.code.adapter.ExchangeStyleAdapter;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.entity.ChangeConfigRes;
import com.selbevia.code.entity.ChangeRes;
import com.selbevia.code.entity.UserInfo;
import com.selbevia.code.entity.UserNovelInfo;
import com.selbevia.code.http.HttpClient;
import com.selbevia.code.http.ResponseCallBack;
import com.selbevia.code.ui.widget.LoadingDialog;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.util.ToastUtil;
import com.selbevia.rrbrowser.R;

import java.util.HashMap;
import java.util.List;

@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class ExchangeActivity extends BaseActivity {

  // ExchangeActivity_ViewBinding assigns these views when ButterKnife.bind runs in onCreate, and
  // its unbind sets them back to null.
  @BindView(R.id.text_titlebar_title)
  TextView text_titlebar_title;//标题
  @BindView(R.id.recycler_exchange)
  RecyclerView recycler_exchange;//选择提额
  @BindView(R.id.et_input_money)
  EditText et_input_money;//输入提额
  @BindView(R.id.lin_exchange)
  LinearLayout lin_exchange;//提额按钮
  @BindView(R.id.tv_input_coint)
  TextView tv_input_coint;//提额书币数显示
  // Label of the exchange button, which the input watcher recolours depending on whether the typed
  // amount fits the balance.
  @BindView(R.id.tv_exchange)
  TextView tv_exchange;
  @BindView(R.id.tv_remain_money)
  TextView tv_remain_money;//零钱余额


  private Context context = this;
  private Intent intent;
  String payType;
  // Parsed from the text box on each exchange click; showExchangeDialog lowers it to balance if it
  // is larger and derives coinAmount from it.
  double inputAmount;//输入提额金额
  // Set only in showExchangeDialog as 100 × inputAmount; submitExchange rounds it for a
  // custom-amount request.
  private Double coinAmount;//输入提额数对应书币数
  // packageId, packagePrice and labelText are copied from the tapped grid item and used only while
  // usePackage is true.
  String packageId;
  Double packagePrice;
  String labelText;
  Dialog dialog;
  private View dialogView;
  UserInfo userInfo;
  private String moneyText;
  ExchangeGridAdapter adapter;
  // True after a grid tap and false after a typed-amount click or resetInput; it picks which
  // preview texts and which request parameter are used.
  Boolean usePackage = false;
  // Boxed; initData sets it from the intent before any comparison runs, and loadUserInfo later
  // overwrites it.
  Double balance;
  LoadingDialog loadingDialog;
  // The chosen package's coin count as text, shown in the dialog in package mode.
  String coinText = "0";

  int maxCoin = 2500;
  // Null until loadConfig succeeds; the grid listener indexes it by position, so grid positions
  // match this list.
  List<ChangeConfigRes.DataBean.PackagesBean> packages;
  // From the config response; it feeds the pay-method list in the dialog, where a tap sets
  // payType.
  List<ChangeConfigRes.DataBean.PayTypesBean> payTypes;
  String selectedName;
  boolean fromPay = false;//是否从充值页面跳转过来

  Boolean enabled = false;//控制兑换按钮是否可点击
  
  @OnClick(R.id.imgbtn_titlebar_left)
  public void back() {
    finish();
  }

  // Typed-amount path: an empty box does nothing. Otherwise the amount must be positive, not above
  // balance and not under 0.01 before the dialog opens in custom mode.
  @OnClick(R.id.lin_exchange)
  public void exchange() {
    String money = et_input_money.getText().toString();
    if (money != null && !money.equals("")) {
      try {
        inputAmount = Double.parseDouble(et_input_money.getText().toString());
      } catch (NumberFormatException e) {
        // A partial entry such as a lone "." counts as no amount.
        inputAmount = 0;
      }
      // Zero here covers both a typed 0 and an entry that could not be parsed.
      if (inputAmount > 0) {
        // The balance check runs before the 0.01 floor, so typing 5 against a balance of 3 gets
        // the shortage message.
        if (inputAmount > balance) {
          ToastUtil.show("零钱不足");
        } else {
          if (inputAmount < 0.01) {
            ToastUtil.show("金额不能低于0.01");
          } else {
            // Clears any earlier package choice so the dialog previews the typed amount.
            usePackage = false;
            showExchangeDialog();
          }
        }
      } else {
        ToastUtil.show("请输入金额");
      }
    }
  }

  // A tap anywhere in the input area moves focus to the box, puts the cursor after its text and
  // toggles the soft keyboard, so a tap while it is open can hide it.
  @OnClick(R.id.rel_input_bg)
  public void input() {//点击整体布局范围
    et_input_money.setFocusable(true);
    et_input_money.setFocusableInTouchMode(true);
    et_input_money.requestFocus();
    et_input_money.setSelection(et_input_money.getText().toString().length());
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exchange);
    ButterKnife.bind(this);
    initTitle();
    // Sets balance from the intent and creates the grid adapter. loadConfig's callback fills that
    // adapter, and loadUserInfo may later replace it with the server's.
    initData();
    loadConfig();
    loadUserInfo();
    addInputWatcher();

    // Constructed only for its effect; the instance is not kept.
    new PageTracker(this, "ExchangeActivity");
    EventReporter.report(this, "exchange_list", 1, "");
  }

  //初始化标题栏
  private void initTitle(){
    text_titlebar_title.setText("书币兑换");
  }

  //初始化数据
  private void initData(){
    intent = getIntent();
    // Double.valueOf throws on a missing or non-numeric extra, so callers must pass pMoney as a
    // number string.
    balance = Double.valueOf(intent.getStringExtra("pMoney"));
    // Defaults to false, so the balance is reloaded after an exchange unless the caller sets
    // iscomepay.
    fromPay = intent.getBooleanExtra("iscomepay",false);
    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
    recycler_exchange.setLayoutManager(layoutManager);
    adapter = new ExchangeGridAdapter(context);
    recycler_exchange.setAdapter(adapter);
    tv_remain_money.setText("星阅零钱余额:".concat(balance + "") + "元");

    adapter.setOnItemClickListener(new ExchangeGridAdapter.onItemClickListener() {
      @Override
      public void onClick(View view, int position) {
        // Reads the shared packages list, the same list loadConfig hands to this adapter.
        ChangeConfigRes.DataBean.PackagesBean bean = packages.get(position);
        usePackage = true;
        labelText = bean.label;
        packagePrice = bean.price;
        packageId = bean.packageId +"";
        coinText = bean.coin + "";
        showExchangeDialog();
      }
    });
  }
  
  //显示提额弹框
  final void showExchangeDialog() {
    // Does nothing while the dialog is already showing, so repeated taps cannot stack previews.
    if (dialog == null || !dialog.isShowing()) {
      // The dialog and its view are built once and reused; each showing rewrites every text in it.
      if (dialog == null) {
        dialog = new Dialog(context);
        dialogView = LayoutInflater.from(context).inflate(R.layout.exchange_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
      }
      // Window is pinned to the bottom, full width and content height, with a light dim behind it.
      Window dialogWindow = dialog.getWindow();
      WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
      windowParams.gravity = Gravity.BOTTOM;
      windowParams.windowAnimations = 1;
      dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
      windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      windowParams.dimAmount = 0.3f;
      dialogWindow.setAttributes(windowParams);
      dialogWindow.setWindowAnimations(R.style.dialog_anim);

      TextView coinText = (TextView) dialogView.findViewById(R.id.tv_gialog_exchange_coint);
      coinText.setText(usePackage ? (100 * inputAmount)+ "书币" : this.coinText + "书币");

      // Caps the custom amount at the balance before the coin count and price shown below are
      // worked out.
      if (inputAmount > balance) {

        inputAmount = balance;
      }
      // One yuan is 100 coins, so 2.5 yuan gives 250, a whole number. The second setText below
      // replaces the first.
      coinAmount = 100 * inputAmount;
      coinText.setText(usePackage ? this.coinText + "书币" : Math.round(coinAmount) + "书币");

      TextView moneyText = (TextView) dialogView.findViewById(R.id.tv_dialog_exchange_money);
      // Package mode shows the package price; custom mode shows the typed yuan, e.g. 2.5 followed
      // by the confirm text.
      this.moneyText = usePackage ? packagePrice + "元 确认支付" : inputAmount + "元 确认支付";
      moneyText.setText(this.moneyText);

      TextView labelView = (TextView) dialogView.findViewById(R.id.tv_label);
      RelativeLayout bgRel = (RelativeLayout) dialogView.findViewById(R.id.rel_label_bg);

      // The label background is made visible only for a package whose label is non-empty; every
      // other case hides it.
      labelView.setText(usePackage ? labelText : "送0书币");

      if (usePackage && labelText != null && !labelText.equals("") ) {
        labelView.setText(labelText);
        bgRel.setVisibility(View.VISIBLE);
      } else bgRel.setVisibility(View.GONE);

      ListView lvStyle = (ListView) dialogView.findViewById(R.id.lv_exchange_style);

      // Rebuilt on each showing from the current payTypes; payType keeps its last value until a
      // row is tapped.
      ExchangeStyleAdapter styleAdapter = new ExchangeStyleAdapter(context, payTypes);
      styleAdapter.setOnItemClickListener(new ExchangeStyleAdapter.onItemClickListener() {
        @Override
        public void onClick(View view, int position) {
          payType = payTypes.get(position).payType + "";
        }
      });

      ((RelativeLayout) dialogView.findViewById(R.id.rel_change))
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The confirm button closes the dialog first and then sends the request built from
              // the current shared fields.
              if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
              }

              submitExchange();
            }
          });
      lvStyle.setAdapter(styleAdapter);
      dialog.show();
    }
  }

  //提交兑换操作
  final void submitExchange() {
    // Created on first submit and reused after that.
    if(loadingDialog == null){
      loadingDialog = LoadingDialog.create(this);
    }
    loadingDialog.show();
    HashMap<String, String> params = new HashMap<>();
    params.put("token", UserSession.getToken(context));
    params.put("pay_type", payType);
    // Package mode sends the package id; custom mode sends a coin count instead of an amount.
    if (usePackage) {
      params.put("package_id", packageId);
    } else {
      // Sent in whole coins, not yuan, e.g. "250".
      params.put("balance", "" + Math.round(coinAmount));
    }
    HttpClient.getInstance().post(ApiUrls.CHANGE, params, ChangeRes.class,
        new ResponseCallBack<ChangeRes>() {
          @Override
          public void onError(VolleyError error) {
            // A network error only hides the spinner; the confirm dialog was already closed and
            // the typed text is kept.
            loadingDialog.dismiss();
          }

          @Override
          public void onResponse(ChangeRes response) {
            loadingDialog.dismiss();
            if (dialog != null && dialog.isShowing()) {
              dialog.dismiss();
            }
            // Code 0 is success: the box is cleared and the result screen opens with the server's
            // amount and message.
            if (response.code == 0) {
              resetInput();
              Intent intent = new Intent(ExchangeActivity.this,ExchangeFinishActivity.class);
              intent.putExtra("exchangemoney",response.data.exchangemoney);
              intent.putExtra("msg",response.data.msg);
              startActivity(intent);
              // Opened from the pay page, the new balance goes back to it and this screen closes.
              if(fromPay){
                returnToPay();
              } else {
                loadUserInfo();
              }
            } else {
              // Any other code shows the server's message and keeps the input.
              ToastUtil.show(response.msg);
            }
          }
        }
    );
  }

  //重置输入框
  final void resetInput() {
    // Setting empty text runs the input watcher, which resets the coin preview to 0 and greys the
    // button label.
    et_input_money.setText("");
    usePackage = false;
  }

  // Fetches the packages and pay types; on code 0 the grid shows the packages and the dialog's pay
  // list uses payTypes. A non-zero code leaves both unchanged.
  public void loadConfig() {
    HashMap<String, String> params = new HashMap<>();
    params.put("token", UserSession.getToken(context));
    HttpClient.getInstance().get("https://api.backend.example/fiction/change/getConfig", params,
        ChangeConfigRes.class,
        new ResponseCallBack<ChangeConfigRes>() {
          @Override
          public void onResponse(ChangeConfigRes response) {
            if (response.code == 0) {
              packages = response.data.packages;
              if (packages != null) {
                adapter.setData(packages);
              }
              payTypes = response.data.panyTypes;
            }
          }

          @Override
          public void onError(VolleyError error) {
            super.onError(error);

          }
        }
    );
  }

  // On status 0, replaces balance with the server's. Every amount check and preview compares
  // against balance.
  public void loadUserInfo() {
    String token = UserSession.getToken(context);
    HashMap<String, String> params = new HashMap<>();
    params.put("token", token);
    HttpClient.getInstance().post(ApiUrls.USER_NOVEL_INFO, params, UserNovelInfo.class,
        new ResponseCallBack<UserNovelInfo>() {
          @Override
          public void onResponse(UserNovelInfo response) {
            if (response.mStatus == 0) {
              balance = Double.valueOf(response.mCoin);
              // The label is rebuilt from the server value in the same format initData uses.
              tv_remain_money.setText("星阅零钱余额:".concat(response.mCoin + "") + "元");
            }
          }

          @Override
          public void onError(VolleyError error) {
            super.onError(error);

          }
        }
    );
  }

  // Returns result 2500 with the signed-in user holding the coin balance the server now reports.
  final void returnToPay() {
    HashMap<String, String> params = new HashMap<>();
    params.put("token", UserSession.getToken(context));
    HttpClient.getInstance().post(ApiUrls.USER_NOVEL_INFO, params, UserNovelInfo.class,
        new ResponseCallBack<UserNovelInfo>() {
          @Override
          public void onResponse(UserNovelInfo response) {
            // Loads the stored user, updates its two balances on status 0 and saves it back, so
            // the pay page and later reads see the new values.
            userInfo = UserSession.getUserInfo(context);
            if (response.mStatus == 0) {
              userInfo.setBalance(response.mBalance);
              userInfo.setpMoney(response.mCoin);
              UserSession.saveUserInfo(context, userInfo);
            }
            // The result is set and the screen finishes whether or not the status is 0.
            setResult(2500, new Intent().putExtra("userInfo", userInfo));
            finish();
          }

          @Override
          public void onError(VolleyError error) {
            // On network failure the stored user is sent back unchanged.
            setResult(2500, new Intent().putExtra("userInfo", UserSession.getUserInfo(context)));
            finish();
          }
        }
    );
  }

  //监听输入框输入事件
  private void addInputWatcher(){
    et_input_money.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Live preview at 100 coins per yuan, rounded, e.g. 1.234 gives 123; above the balance it
        // shows the balance's coins instead and greys the label.
        String moneyStr = et_input_money.getText().toString();
        if(moneyStr != null && !moneyStr.equals("")){
          Double moneyDouble;
          try {
            moneyDouble = Double.parseDouble(moneyStr);
          } catch (NumberFormatException e) {
            // Text that cannot be parsed, such as a lone ".", previews 0 coins.
            moneyDouble = 0d;
          }
          if(moneyDouble > balance){
            enabled = false;
            tv_exchange.setTextColor(context.getResources().getColor(R.color.text));
            tv_input_coint.setText(Math.round(balance*100)+"书币");
          }else{
            enabled = true;
            tv_exchange.setTextColor(context.getResources().getColor(R.color.white));
            tv_input_coint.setText(Math.round(moneyDouble*100)+"书币");
          }
        }else{
          // An empty box greys the label and shows zero coins.
          tv_exchange.setTextColor(context.getResources().getColor(R.color.text));
          tv_input_coint.setText("0书币");
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The loading dialog exists only if a submit happened and may still be showing when the screen
    // closes.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }
}
