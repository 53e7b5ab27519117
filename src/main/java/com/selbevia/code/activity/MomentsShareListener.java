package com.selbevia.code.activity;

import android.view.View;

/** Shares the book to WeChat Moments. */
class MomentsShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    MomentsShareListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(a, "WechatMoments");
    }
}
