/*
 * Shares the book by passing the platform name "QQ" to WechatShareListener.share.
 */
package com.selbevia.code.book;

import android.view.View;

/** Shares the book to QQ friends. */
class QqShareListener implements View.OnClickListener {
    private final ReadActivity activity;

    QqShareListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(activity, "QQ");
    }
}
