package com.selbevia.code.book;

import android.view.View;

/** Shares the book to WeChat Moments. */
class MomentsShareListener implements View.OnClickListener {
    private final ReadActivity a;

    MomentsShareListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(a, "WechatMoments");
    }
}
