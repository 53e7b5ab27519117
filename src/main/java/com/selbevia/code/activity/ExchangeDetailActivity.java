/*
 * Shows the web page from the url extra in a WebView created at run time, appending the current
 * time so each visit's URL differs. Links whose URL contains the feedback mark open the feedback
 * screen instead of loading, and all others load in place. Setup follows a fixed order: the
 * WebView is added and configured first, then the title bar, the page load and the listeners,
 * since the later steps use the WebView field. Back presses from the key or the title-bar arrow
 * step back through page history before leaving.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevia.code.FeedbackActivity;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

public class ExchangeDetailActivity extends BaseActivity {
  /**
   * Substring looked for anywhere in a link's URL.
   */
  private static String FEEDBACK_URL_MARK = "feedback";

  private LinearLayout contentLayout;
  private TextView titleView;
  private WebView webView;
  private View progressBar;
  private WebSettings settings;
  private ImageView backButton;

  private class ExchangeDetailWebClient extends WebViewClient {
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      view.getSettings().setJavaScriptEnabled(true);
      // Hides the progress overlay whenever a page finishes loading.
      progressBar.setVisibility(View.GONE);
      super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      view.getSettings().setJavaScriptEnabled(true);
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
    }

    /**
     * A URL containing "feedback", as the WebView passes it in full, opens the feedback screen.
     * Every other URL loads normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url != null && url.contains(FEEDBACK_URL_MARK)) {
        ExchangeDetailActivity.this
            .startActivity(new Intent(StatusBarHelper.getContext(), FeedbackActivity.class));
        return true;
      }
      return false;
    }
  }

  /**
   * Uses the normal cache mode when online and prefers cached copies when offline, as checked once
   * at setup, with DOM storage, a database and an 8 MB app cache in private app directories.
   */
  private void configWebView(WebView webView) {
    settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    boolean isNetworkConnected = NetworkUtil.isConnected(this);
    if (isNetworkConnected) {
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {
      settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setAppCacheMaxSize(8 * 1024 * 1024);
    String appCacheDir = this.getApplicationContext()
        .getDir("cache", Context.MODE_PRIVATE).getPath();
    settings.setAllowFileAccess(true);
    settings.setAppCachePath(appCacheDir);
    settings.setAppCacheEnabled(true);
    String databaseDir = webView.getContext()
        .getDir("database", Context.MODE_PRIVATE).getPath();
    settings.setDatabasePath(databaseDir);
  }

  private void initTitleBar() {
    titleView = (TextView) this.findViewById(R.id.text_titlebar_title);
    backButton = (ImageView) this.findViewById(R.id.imgbtn_titlebar_left);
    titleView.setVisibility(View.VISIBLE);
    titleView.setText(this.getResources().getString(R.string.title_exchange_detail));
  }

  private void initWebView() {
    contentLayout = (LinearLayout) this.findViewById(R.id.ll_webcontent);
    progressBar = (View) this.findViewById(R.id.fl_progressbar);
    // Built on the application context and added with the container's default layout params;
    // onDestroy destroys it.
    webView = new WebView(this.getApplicationContext());
    contentLayout.addView(webView);
    configWebView(webView);
    boolean isNetworkConnected = NetworkUtil.isConnected(this);
    if (!isNetworkConnected) {
      StatusBarHelper.showMessage(this, this.getString(R.string.no_internet));
    }
  }

  @Override
  public void onBackPressed() {
    // Walks back through visited pages before the default back action closes the screen.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  private void bindListeners() {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The arrow reuses the back-key logic.
        ExchangeDetailActivity.this.onBackPressed();
      }
    });
  }

  private void loadPage() {
    final Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    // The time is joined with "&", so the url must already carry a query string, e.g. a url ending
    // in "?id=5" gains "&time=" plus the current milliseconds.
    webView.loadUrl(url + "&time=" + System.currentTimeMillis());
    ExchangeDetailWebClient webClient = new ExchangeDetailWebClient();
    webView.setWebViewClient(webClient);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_exchange_mall);
    StatusBarHelper.setup(this);
    initWebView();
    initTitleBar();
    loadPage();
    bindListeners();
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before the base teardown runs.
    webView.destroy();
    super.onDestroy();
  }
}
