/*
 * Click handler that calls WechatShareListener.share with the QZone platform name; the shared
 * content is built there.
 */
package com.selbevia.code.activity;

import android.view.View;

/** Shares the book to QQ Zone. */
class QzoneShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity activity;

    QzoneShareListener(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(activity, "QZone");
    }
}
