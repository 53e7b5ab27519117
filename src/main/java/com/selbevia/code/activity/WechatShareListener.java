package com.selbevia.code.activity;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

/** Shares the book to WeChat friends. */
class WechatShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    WechatShareListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        share(a, Wechat.NAME);
    }

    static void share(NovelBookDetailActivity a, String platformName) {
        com.selbevia.code.book.WechatShareListener.share(a.bookInfo, a.sharePopup, platformName);
    }
}
