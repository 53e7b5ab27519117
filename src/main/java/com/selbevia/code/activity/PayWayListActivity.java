/*
 * Lists the payment methods a user can exchange money through. onCreate reads the type and money
 * extras before initViews, because the adapter is built with type; initViews then sets up the
 * title bar, list, swipe refresh and adapter. Each onResume calls loadPayInfo, which requests the
 * list with ExchangeCallback. showConfirmDialog and exchange are reached from the listener and
 * callback classes through the static entry points. exchange shows a loading dialog and sends the
 * amount and pay code with ExchangeResultCallback.
 */
package com.selbevia.code.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selbevia.code.ChannelHelper;
import com.selbevia.code.adapter.PayWayListAdapter;
import com.selbevia.code.account.SessionHelper;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.entity.Common;
import com.selbevia.code.entity.PayWayInfo;
import com.selbevia.code.ui.widget.LoadingDialog;
import com.selbevia.code.util.AlertDialogBuilder;
import com.selbevia.code.util.DeviceInfo;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.utils.VersionUtils;
import com.mobilewindowlib.R;
import com.mobilewindowlib.control.MyImageView;
import com.mobilewindowlib.mobiletool.HttpHelper;

import java.util.ArrayList;
import java.util.List;

// 支付方式列表
@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class PayWayListActivity extends BaseXINActivity {
    // Values for the type extra; onCreate falls back to 0, which is TYPE_EXCHANGE.
    public static int TYPE_EXCHANGE = 0;
    public static int TYPE_RECHARGE = 1;
    TextView emptyView;
    SwipeRefreshLayout swipeLayout;
    PayWayListAdapter adapter;
    LoadingDialog loadingDialog;
    private View titleBar;
    private TextView titleText;
    private MyImageView leftButton, rightButton;
    private ListView listView;
    List<PayWayInfo.PayListBean> payList = new ArrayList<>();
    // Comes from the money extra and is sent both as a query value and as part of the exchange
    // fingerprint input.
    private String money;
    int type;

    private void initViews() {
        titleBar = findViewById(R.id.main_title);
        titleText = (TextView) findViewById(com.iclicash.advlib.R.id.title);

        titleText.setText(com.selbevia.rrbrowser.R.string.exchenge_account);

        leftButton = (MyImageView) findViewById(R.id.title_left);
        rightButton = (MyImageView) findViewById(R.id.title_right);
        leftButton.setImageResource(com.selbevia.rrbrowser.R.drawable.ic_arrow_back_white_24dp);
        leftButton.setVisibility(View.VISIBLE);
        // Must run after titleBar and titleText are looked up above, since applyTheme styles both
        // of them.
        applyTheme();
        leftButton.setOnClickListener(new BackClickListener(this));

        listView = (ListView) findViewById(com.selbevia.rrbrowser.R.id.listview);

        emptyView = (TextView) findViewById(com.selbevia.rrbrowser.R.id.tv_empty);

        swipeLayout = (SwipeRefreshLayout) findViewById(com.selbevia.rrbrowser.R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(new RefreshListener(this));

        // Depends on type already holding the intent value, which is why onCreate reads the extras
        // before calling initViews.
        adapter = new PayWayListAdapter(PayWayListActivity.this, type);
        listView.setAdapter(adapter);

        swipeLayout.setColorSchemeResources(com.selbevia.rrbrowser.R.color.holo_blue_bright, com.selbevia.rrbrowser.R.color.holo_green_light, com.selbevia.rrbrowser.R.color.holo_orange_light, com.selbevia.rrbrowser.R.color.holo_red_light);

        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    // Entry points for the listener and callback classes, which cannot reach the private methods
    static void callHandleCommon(PayWayListActivity activity, Common common) {
        activity.handleCommon(common);
    }

    static void callShowConfirmDialog(PayWayListActivity activity, PayWayInfo.PayListBean payInfo) {
        activity.showConfirmDialog(payInfo);
    }

    static void callExchange(PayWayListActivity activity, String payCode) {
        activity.exchange(payCode);
    }

    private void handleCommon(Common common) {
    }

    private void showConfirmDialog(PayWayInfo.PayListBean payInfo) {
        // The pay type fills the placeholder in the exchenge_tip3 format string.
        String tip = String.format(getString(com.selbevia.rrbrowser.R.string.exchenge_tip3), payInfo.getPayType());
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        // The positive button's listener is built with the chosen entry, so confirming can act on
        // that specific payment method.
        dialog.setTitle(getString(R.string.Tips)).setMessage(tip).setPositiveButton(getString(com.selbevia.rrbrowser.R.string.Confirm), new ConfirmClickListener(this, payInfo)).setNegativeButton(getString(R.string.Cancel), new CancelClickListener(this)).show();
    }

    private void exchange(String payCode) {
        // Created once on the first exchange and reused by later exchanges.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.newInstance(this);
        loadingDialog.show();
        String userName = SessionHelper.UserSession.getUserName(this);
        // The fingerprint is computed over userName, money and payCode concatenated with no
        // separator; for example "amy", "10" and "AP" give the input "amy10AP".
        String currentUrl = "https://api.payserver.example/api/Exchange.aspx?UserName=" + userName + "&Money=" + money + "&PayCode=" + payCode + "&FingerPrint="
                + SessionHelper.UserSession.getFingerPrint(userName + money + payCode) + "&Imei=" + BaseApplication.imei + "&Vendor=" + DeviceInfo.vendor
                + "&Channel=" + ChannelHelper.getChannel(this) + "&version=" + VersionUtils.getVersion(this);
        HttpHelper.request(this, currentUrl, null, String.class, false, true, new ExchangeResultCallback(this));
    }

    private void applyTheme() {
        if (BaseApplication.isNightMode) {
            titleBar.setBackgroundResource(com.selbevia.rrbrowser.R.color.night_tab_background);
            titleText.setTextColor(getResources().getColor(com.selbevia.rrbrowser.R.color.white_night));
        } else {
            titleBar.setBackgroundResource(R.color.bg_titlebar1);
            titleText.setTextColor(getResources().getColor(R.color.white));
        }
        // setElevation exists only from API 21; the class-level NewApi suppression covers this
        // call.
        titleBar.setElevation(8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refetches the list whenever the user comes back to this
        // screen.
        loadPayInfo();
    }

    // 从网络获取支付方式列表
    final void loadPayInfo() {
        String userName = SessionHelper.UserSession.getUserName(this);
        // Unlike exchange, this fingerprint covers only the user name.
        String currentUrl = "https://api.payserver.example/api/GetPayInfo.aspx?UserName=" + userName + "&FingerPrint=" + SessionHelper.UserSession.getFingerPrint(userName) + "&Imei=" + BaseApplication.imei + "&Vendor=" + DeviceInfo.vendor
                + "&Channel=" + ChannelHelper.getChannel(this) + "&version=" + VersionUtils.getVersion(this);
        HttpHelper.request(this, currentUrl, null, String.class, false, true, new ExchangeCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selbevia.rrbrowser.R.layout.activity_listview);
        StatusBarHelper.init(this);
        // A missing type extra falls back to 0, so the adapter is built as TYPE_EXCHANGE.
        type = getIntent().getIntExtra("type", 0);
        money = getIntent().getStringExtra("money");
        initViews();
    }

}
