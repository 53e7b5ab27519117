/*
 * Shows the page named by rulePage in a WebView that is created in code and added to a container
 * from the layout. onCreate must build the WebView before loadRulePage uses it, and it must set up
 * the title bar before setupBackButton attaches to its left button. The cache mode depends on
 * connectivity at creation time, and a night mask is shown in night mode. Back presses walk the
 * web history before the activity closes.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevia.rrbrowser.R;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.code.util.NetworkUtil;

public class IntegralRuleActivity extends BaseXINActivity {

    private static String rulePage = "integralrule";
    private WebView webView;
    private LinearLayout webContainer;
    private WebSettings webSettings;
    private View progressBar;
    private TextView titleText;
    private ImageView leftButton;
    private View nightMask;

    private void initTitleBar() {
        this.titleText = ((TextView) findViewById(R.id.text_titlebar_title));
        this.leftButton = ((ImageView) findViewById(R.id.imgbtn_titlebar_left));
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText(getResources().getString(R.string.title_integral_ruler));
    }

    private void configureWebSettings(WebView webView) {
        this.webSettings = webView.getSettings();
        this.webSettings.setJavaScriptEnabled(true);

        // use the network when available, otherwise prefer the cache
        if (NetworkUtil.isConnected(this))
            this.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else {
            this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setDatabaseEnabled(true);
        // The limit is 8388608 bytes, that is 8 * 1024 * 1024.
        this.webSettings.setAppCacheMaxSize(8388608);
        // getDir creates the directory if it does not exist.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setAppCachePath(cacheDirPath);
        this.webSettings.setAppCacheEnabled(true);
        // Both directories come from private app storage; webView.getContext() is the application
        // context here, because initWebView builds the WebView with it.
        String dataBasePath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        this.webSettings.setDatabasePath(dataBasePath);
    }

    private void initWebView() {
        this.webContainer = ((LinearLayout) findViewById(R.id.ll_webcontent));

        this.progressBar = findViewById(R.id.fl_progressbar);
        // Built from the application context rather than the activity and attached to
        // ll_webcontent in code, so the layout holds only the container.
        this.webView = new WebView(getApplicationContext());
        this.webContainer.addView(this.webView);

        this.configureWebSettings(this.webView);
        this.nightMask = findViewById(R.id.view_night);

        if (BaseApplication.isNightMode)
            this.nightMask.setVisibility(View.VISIBLE);
        else {
            this.nightMask.setVisibility(View.GONE);
        }
    }

    private void setupBackButton() {
        this.leftButton.setOnClickListener(new IntegralRuleBackListener(this));
    }

    private void loadRulePage() {
        webView.loadUrl(rulePage);
        // The client hides the progress bar when a page finishes and keeps link navigation inside
        // this WebView.
        webView.setWebViewClient(new RuleWebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first; the activity closes only when the WebView has no page to
        // go back to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_mall);
        StatusBarHelper.init(this);
        // initWebView must run before loadRulePage, and initTitleBar before setupBackButton, since
        // each later call uses a field the earlier one sets.
        initWebView();
        initTitleBar();
        loadRulePage();
        setupBackButton();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }


    /**
     * Hides the progress bar when a page finishes and keeps navigation inside this WebView; the
     * other overrides defer to WebViewClient or do nothing.
     */
    private class RuleWebViewClient extends WebViewClient {
        private RuleWebViewClient() {

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);

            // The progress bar is hidden after every finished page, and nothing in this class
            // shows it again.
            IntegralRuleActivity.this.progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself instead of handing it to
            // another app.
            return false;
        }
    }
}
