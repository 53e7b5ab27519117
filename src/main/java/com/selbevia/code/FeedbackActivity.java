/*
 * Sets the feedback layout, writes 意见反馈 into the title bar and makes the left title bar button
 * finish the screen.
 */
package com.selbevia.code;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selbevia.code.base.BaseActivity;
import com.selbevia.rrbrowser.R;

/**
 * The feedback screen: its title bar and back.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.text_titlebar_title)).setText("意见反馈");
        // finish closes the screen directly, without going through onBackPressed.
        findViewById(R.id.imgbtn_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
