/*
 * Click handler that shares the detail activity's book to WeChat friends by passing its bookInfo
 * and sharePopup to the book package's share method of the same simple name.
 */
package com.selbevia.code.activity;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

/** Shares the book to WeChat friends. */
class WechatShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity activity;

    WechatShareListener(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        share(activity, Wechat.NAME);
    }

    /**
     * Static, so it can be called with any platform name; the book and the popup are read from the
     * activity at call time.
     */
    static void share(NovelBookDetailActivity activity, String platformName) {
        com.selbevia.code.book.WechatShareListener.share(activity.bookInfo, activity.sharePopup, platformName);
    }
}
