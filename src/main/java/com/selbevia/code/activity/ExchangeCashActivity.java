/*
 * Shows the web page given as the url extra in a WebView added at run time, and watches the links
 * it navigates to. A link containing the success mark closes the screen, and one containing the
 * failure mark shows a failure message and is not loaded; any other link loads in the WebView.
 * onCreate adds and configures the WebView before the title bar and page load, because loadPage
 * and onBackPressed both use that field. Back presses, from the hardware key or the title-bar
 * arrow, step back through the page history before leaving the screen.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.util.NetworkUtil;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

public class ExchangeCashActivity extends BaseActivity {
  /**
   * Substrings looked for anywhere in a link's URL.
   */
  private static String SUCCESS_URL_MARK = "mall/success";
  private static String FAILURE_URL_MARK = "mall/fail";

  private LinearLayout contentLayout;
  private TextView titleView;
  private WebView webView;
  private View progressBar;
  private WebSettings settings;
  private ImageView backButton;

  private class ExchangeCashWebClient extends WebViewClient {
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
    }

    /**
     * Hides the progress overlay whenever a page finishes loading.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      view.getSettings().setJavaScriptEnabled(true);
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
     * Returning true stops the WebView from loading the link. Success is tested first, so a URL
     * holding both marks closes the screen.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean result = false;
      if (!TextUtils.isEmpty(url) && url.contains(SUCCESS_URL_MARK)) {
        ExchangeCashActivity.this.finish();
        result = true;
      } else if (!TextUtils.isEmpty(url) && url.contains(FAILURE_URL_MARK)) {
        StatusBarHelper.showMessage(ExchangeCashActivity.this,
            ExchangeCashActivity.this.getString(R.string.exchange_failed));
        result = true;
      }
      return result;
    }
  }

  /**
   * Uses the normal cache mode when online and prefers cached copies when offline, as checked once
   * at setup. It also turns on DOM storage, a database and an 8 MB app cache kept in private app
   * directories.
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
    titleView.setText(this.getResources().getString(R.string.title_exchange_cash));
  }

  private void initWebView() {
    contentLayout = (LinearLayout) this.findViewById(R.id.ll_webcontent);
    progressBar = (View) this.findViewById(R.id.fl_progressbar);
    // Built on the application context and added in code rather than from the layout; onDestroy
    // destroys it.
    webView = new WebView(this.getApplicationContext());
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    contentLayout.addView(webView, layoutParams);
    configWebView(webView);
    boolean isNetworkConnected = NetworkUtil.isConnected(this);
    // Being offline only shows a notice; the page is still requested and may come from cache.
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
        ExchangeCashActivity.this.onBackPressed();
      }
    });
  }

  /**
   * The url extra is loaded exactly as given.
   */
  private void loadPage() {
    final Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    webView.loadUrl(url);
    ExchangeCashWebClient webClient = new ExchangeCashWebClient();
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
