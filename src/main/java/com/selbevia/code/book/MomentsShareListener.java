/*
 * Shares the book by passing the platform name "WechatMoments" to WechatShareListener.share.
 */
package com.selbevia.code.book;

import android.view.View;

/** Shares the book to WeChat Moments. */
class MomentsShareListener implements View.OnClickListener {
    private final ReadActivity activity;

    MomentsShareListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(activity, "WechatMoments");
    }
}
