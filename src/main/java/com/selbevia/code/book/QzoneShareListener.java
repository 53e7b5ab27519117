package com.selbevia.code.book;

import android.view.View;

/** Shares the book to QQ Zone. */
class QzoneShareListener implements View.OnClickListener {
    private final ReadActivity a;

    QzoneShareListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(a, "QZone");
    }
}
