package com.selbevia.code.activity;

import android.view.View;

/** Shares the book to QQ friends. */
class QqShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    QqShareListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(a, "QQ");
    }
}
