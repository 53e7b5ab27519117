package com.selbevia.code.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that may close by a swipe from the edge.
 */
public class BaseXINActivity extends AppCompatActivity {
    protected boolean supportSildingFinish = true;

    public void setSupportSildingFinish(boolean support) {
        supportSildingFinish = support;
    }
}
