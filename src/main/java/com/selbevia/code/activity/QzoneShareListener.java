package com.selbevia.code.activity;

import android.view.View;

/** Shares the book to QQ Zone. */
class QzoneShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    QzoneShareListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(a, "QZone");
    }
}
