/*
 * Click handler that calls WechatShareListener.share with the Moments platform name; the shared
 * content is built there.
 */
package com.selbevia.code.activity;

import android.view.View;

/** Shares the book to WeChat Moments. */
class MomentsShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity activity;

    MomentsShareListener(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(activity, "WechatMoments");
    }
}
