/*
 * Tests the cash-mall and exchange-detail web screens under Robolectric against a stub backend.
 * Before each test the stub is started and signed into, and after each test it is stopped. Each
 * test launches an activity with a "url" extra through open and takes the WebView the activity
 * placed first in its content container. It then calls that WebView's client directly to check
 * which URL is loaded, which links are intercepted and whether the activity finishes or starts
 * another screen.
 */
package com.selbevia.code.activity;

import static com.selbevia.code.activity.ExchangeTest.click;
import static com.selbevia.code.activity.ExchangeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.selbevia.code.FeedbackActivity;
import com.selbevia.code.TestSupport;
import com.selbevia.rrbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.Backend;

/** The cash-mall and exchange-detail web pages. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeWebTest {
    /**
     * A fresh stub server for each test; tearDown stops it so the next test can start its own.
     */
    private Backend backend;
    private String mall;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        String token = TestSupport.signIn(backend, RuntimeEnvironment.getApplication(), "13800000003");
        // The session token rides in the query string, so the page the stub serves belongs to the
        // signed-in user; later URLs add parameters with "&" because of this "?".
        mall = backend.baseUrl() + "/mall/cash?token=" + token;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup() runs create, start and resume, so the WebView already exists and has begun loading
     * when the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> type, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        // Relies on the WebView being the first child of the ll_webcontent container; anything
        // else there fails this cast with ClassCastException.
        return (WebView) activity.<LinearLayout>findViewById(R.id.ll_webcontent).getChildAt(0);
    }

    @Test
    public void cashMallLoadsAndClosesOnSuccess() throws Exception {
        ExchangeCashActivity activity = open(ExchangeCashActivity.class, mall);
        WebView webView = web(activity);
        // The shadow records the last URL passed to loadUrl, so the cash screen must load the
        // given URL with nothing appended.
        assertEquals(mall, shadowOf(webView).getLastLoadedUrl());
        assertEquals("零钱商城", text(activity, R.id.text_titlebar_title));
        // Robolectric does not run real page loads, so onPageFinished is called by hand to check
        // that it hides the progress overlay.
        webView.getWebViewClient().onPageFinished(webView, mall);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_progressbar).getVisibility());

        String page;
        // Fetches the same page over HTTP from the stub to learn which link the page offers as its
        // success link.
        try (InputStream in = new URL(mall).openStream()) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // (?s) lets "." span newlines, and the greedy leading ".*" makes the capture the last href
        // value on the page; for a page with href="/a" and then href="/b" this gives the base URL
        // plus "/b".
        String success = backend.baseUrl() + page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        // A link that stays inside the mall must not be intercepted (false) and must leave the
        // activity running; only the success link is consumed (true) and finishes it.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, mall + "&more=1"));
        assertFalse(activity.isFinishing());
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, success));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cashMallOfflineSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the activity is built makes its start-up connectivity
        // check see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        ExchangeCashActivity activity = open(ExchangeCashActivity.class, mall);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // When offline the screen shows a toast and switches the WebView to serve from cache
        // before trying the network.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web(activity).getSettings().getCacheMode());
    }

    @Test
    public void detailLoadsWithTimeAndOpensFeedback() {
        ExchangeDetailActivity activity = open(ExchangeDetailActivity.class, mall);
        WebView webView = web(activity);
        // The detail screen appends a time parameter whose value varies, so only the prefix is
        // compared.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(mall + "&time="));
        assertEquals("兑换详情", text(activity, R.id.text_titlebar_title));
        // A feedback link is consumed and turned into an activity start instead of a page load.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, backend.baseUrl() + "/feedback"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the feedback screen is built from the
        // recorded one to check its title and back button.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals("意见反馈", text(feedback, R.id.text_titlebar_title));
        click(feedback.findViewById(R.id.imgbtn_titlebar_left));
        assertTrue(feedback.isFinishing());
    }
}
