/*
 * Click handler that calls WechatShareListener.share with the QQ platform name; the shared content
 * is built there.
 */
package com.selbevia.code.activity;

import android.view.View;

/** Shares the book to QQ friends. */
class QqShareListener implements View.OnClickListener {
    private final NovelBookDetailActivity activity;

    QqShareListener(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener.share(activity, "QQ");
    }
}
