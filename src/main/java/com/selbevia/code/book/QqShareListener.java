package com.selbevia.code.book;

import android.view.View;

/** Shares the book to QQ friends. */
class QqShareListener implements View.OnClickListener {
    private final ReadActivity a;

    QqShareListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(a, "QQ");
    }
}
