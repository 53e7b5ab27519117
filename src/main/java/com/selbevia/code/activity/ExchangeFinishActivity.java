/*
 * Fills the title, the amount from the exchangemoney extra with a unit suffix, and the msg extra,
 * and makes the title-bar left button close the screen.
 */
package com.selbevia.code.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selbevia.code.base.BaseActivity;
import com.selbevia.rrbrowser.R;

/**
 * The result of an exchange: the amount and the server's message.
 */
public class ExchangeFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_exchange_finish);
        ((TextView) findViewById(R.id.text_titlebar_title)).setText("兑换成功");
        ((TextView) findViewById(R.id.tv_finish_money)).setText(getIntent().getStringExtra("exchangemoney") + "元");
        ((TextView) findViewById(R.id.tv_finish_msg)).setText(getIntent().getStringExtra("msg"));
        // Both extras are read once here, so the caller must put them on the intent before
        // starting this screen.
        findViewById(R.id.imgbtn_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
