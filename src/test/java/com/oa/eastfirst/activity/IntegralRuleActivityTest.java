/*
 * Robolectric test of the points-rules web page. It checks the page title, the hidden night
 * overlay and the WebView settings, and that the page loads. It also checks that back steps
 * through the WebView's history before it closes the screen.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevia.rrbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IntegralRuleActivityTest {

    @Test
    public void rulesPageLoadsAndBackGoesBackInThePageFirst() {
        IntegralRuleActivity activity = Robolectric.buildActivity(IntegralRuleActivity.class).setup().get();
        assertEquals("积分规则", ((TextView) activity.findViewById(R.id.text_titlebar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_night).getVisibility());
        // The WebView is added at run time as the first child of the content layout.
        WebView web = (WebView) ((LinearLayout) activity.findViewById(R.id.ll_webcontent)).getChildAt(0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        ShadowWebView shadow = shadowOf(web);
        // The URL loaded is the plain string "integralrule", exactly as the screen passes it.
        assertEquals("integralrule", shadow.getLastLoadedUrl());

        // When the page reports history, the title bar's back button calls goBack once and keeps
        // the screen open.
        shadow.setCanGoBack(true);
        activity.findViewById(R.id.imgbtn_titlebar_left).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, system back finishes the activity.
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
