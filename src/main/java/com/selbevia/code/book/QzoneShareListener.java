/*
 * Shares the book by passing the platform name "QZone" to WechatShareListener.share.
 */
package com.selbevia.code.book;

import android.view.View;

/** Shares the book to QQ Zone. */
class QzoneShareListener implements View.OnClickListener {
    private final ReadActivity activity;

    QzoneShareListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(activity, "QZone");
    }
}
