/*
 * Lists the user's past withdrawals page by page in a pull-to-refresh list. loadRecords builds a
 * GET URL with a fingerprint computed from the user name and page number. Its callback either
 * replaces the records when the server reports page 0 or appends to them, then hands the whole
 * list to the adapter. page and isLoading are shared by the refresh listener, the scroll listener
 * and the callback: refresh resets page to 0, scrolling near the end advances it, and a failure
 * steps it back. The empty-state text reports loading, failure, an empty history or the server's
 * message.
 */
package com.selbevia.code.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selbevia.code.ChannelHelper;
import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.ExchangeHistoryAdapter;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.entity.ExchangeHistoryInfo;
import com.selbevia.code.util.DeviceInfo;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.utils.VersionUtils;
import com.mobilewindowlib.R;
import com.mobilewindowlib.control.MyImageView;
import com.mobilewindowlib.mobiletool.HttpCallBack;
import com.mobilewindowlib.mobiletool.HttpHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ShowToast", "ResourceAsColor", "NewApi"})
public class ExchangeHistoryActivity extends BaseXINActivity {

  // Title bar views come from the shared title layout included in this screen.
  private View titleBarView;
  private LinearLayout topLayout;
  private TextView titleText;
  private MyImageView leftButton;
  private MyImageView rightButton;

  private ListView listView;
  SwipeRefreshLayout refreshLayout;
  TextView emptyText;
  boolean isLoading;
  ExchangeHistoryAdapter adapter;
  // Sent to the server and used by the scroll test to tell a full page from the last one.
  int pageSize = 20;
  // Zero-based page last requested.
  int page = 0;
  // Every row loaded so far; after each page the adapter is given this same list.
  ArrayList<ExchangeHistoryInfo.ExchangesBean> records = new ArrayList<>();

  private void initViews() {
    titleBarView = findViewById(R.id.main_title);
    topLayout = (LinearLayout) findViewById(com.selbevia.rrbrowser.R.id.ll_top);
    titleText = (TextView) findViewById(com.iclicash.advlib.R.id.title);
    titleText.setText(com.selbevia.rrbrowser.R.string.title_exchange_recoder);
    leftButton = (MyImageView) findViewById(R.id.title_left);
    rightButton = (MyImageView) findViewById(R.id.title_right);
    leftButton.setImageResource(com.selbevia.rrbrowser.R.drawable.ic_arrow_back_white_24dp);
    leftButton.setVisibility(View.VISIBLE);
    applyTheme();
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ExchangeHistoryActivity.this.onBackPressed();
      }
    });
    listView = (ListView) findViewById(com.selbevia.rrbrowser.R.id.listview);
    refreshLayout = (SwipeRefreshLayout) findViewById(com.selbevia.rrbrowser.R.id.swipe_layout);
    emptyText = (TextView) findViewById(com.selbevia.rrbrowser.R.id.tv_empty);

    // Pull to refresh starts again from the first page; the callback clears the list when the
    // server answers for page 0.
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        page = 0;
        loadRecords();
      }
    });
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Fires within two rows of the end, e.g. first 10 + visible 8 + 2 ≥ 20 total, while every
        // page so far came back full; a shorter page is the last. isLoading blocks repeats until
        // a callback clears it.
        if (totalItemCount == (page + 1) * pageSize && firstVisibleItem + visibleItemCount + 2 >= totalItemCount && !isLoading) {
          page++;
          loadRecords();
        }
      }
    });
    adapter = new ExchangeHistoryAdapter(this);
    listView.setAdapter(adapter);

    refreshLayout
        .setColorSchemeResources(com.selbevia.rrbrowser.R.color.holo_blue_bright,
            com.selbevia.rrbrowser.R.color.holo_green_light,
            com.selbevia.rrbrowser.R.color.holo_orange_light,
            com.selbevia.rrbrowser.R.color.holo_red_light);

    // The adapter is new here, so this shows the loading text until the first response arrives.
    if (adapter.getCount() == 0) {
      emptyText.setText("正在获取提现记录");
    }
  }

  // Night mode colours only the title bar and title text, while day mode also colours the top
  // layout; both raise the bar and top layout to an elevation of 8 pixels.
  private void applyTheme() {
    if (BaseApplication.isNightMode) {
      titleBarView.setBackgroundResource(com.selbevia.rrbrowser.R.color.night_tab_background);
      titleText.setTextColor(getResources().getColor(com.selbevia.rrbrowser.R.color.white_night));
    } else {
      titleBarView.setBackgroundResource(com.selbevia.rrbrowser.R.color.bg_titlebar);
      topLayout.setBackgroundResource(com.selbevia.rrbrowser.R.color.bg_titlebar);
      titleText.setTextColor(getResources().getColor(R.color.white));
    }
    this.titleBarView.setElevation(8f);
    topLayout.setElevation(8f);
  }

  final void loadRecords() {
    // Set before the request so the scroll listener cannot start a second load for the same page.
    isLoading = true;
    String userName = UserSession.getUserName(this);
    // The fingerprint covers the user name and page number together, so it changes with each page.
    String fingerPrint = UserSession.sign(userName + page);
    String url = "https://api.backend.example/api/GetExchangeHistory.aspx?UserName=" + userName
        + "&FingerPrint=" + fingerPrint + "&Page=" + page + "&PageSize="
        + pageSize + "&Imei=" + BaseApplication.imei
        + "&Vendor=" + DeviceInfo.vendor + "&Channel=" + ChannelHelper.getChannel(this) + "&version=" + VersionUtils.getVersionName(ExchangeHistoryActivity.this);
    HttpHelper.request(this, url, null, String.class, false, true,
        new HttpCallBack<String>() {
          @Override
          public void onSuccess(String response) {

            refreshLayout.setRefreshing(false);
            isLoading = false;
            // An empty body keeps the current rows and only changes the message.
            if (response == null || response.equals("")) {
              emptyText.setText("数据获取失败，请稍后再试~");
              return;
            }
            Gson gson = new Gson();
            ExchangeHistoryInfo info;
            try {
              info = gson.fromJson(response, ExchangeHistoryInfo.class);
            } catch (JsonSyntaxException e) {
              // A body that is not the JSON answer, such as an error page, is a failed request.
              onFailure(e);
              return;
            }
            if (info.code == 0) {
              List<ExchangeHistoryInfo.ExchangesBean> results = info.data.exchanges;
              // Clears on the page number the server reports, not on the one requested.
              if (info.data.page == 0) {
                records.clear();
              }
              // A null list leaves both the rows and the message as they were.
              if (results != null) {
                for (ExchangeHistoryInfo.ExchangesBean bean : results) {
                  records.add(bean);
                }
                adapter.setData(records);
                if (adapter.getCount() == 0) {
                  emptyText.setText("目前还没有提现记录~");
                } else {
                  emptyText.setText("");
                }
              }
            } else {
              // A non-zero code shows the server's message and keeps the rows already listed.
              emptyText.setText(info.msg);
            }
          }

          @Override
          public void onFailure(Object object) {
            refreshLayout.setRefreshing(false);
            isLoading = false;
            // A failed next page is asked for again on the next scroll.
            if (page > 0) {
              page--;
            }
            emptyText.setText("数据获取失败，请稍后再试~");
          }
        }
    );
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.selbevia.rrbrowser.R.layout.activity_exchange_history);
    StatusBarHelper.setup(this);
    initViews();
    // The first page loads as soon as the views exist, since page starts at 0.
    loadRecords();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
