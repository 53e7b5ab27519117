/*
 * Close button inside the share popup; it dismisses sharePopup and leaves the book page as it was.
 */
package com.selbevia.code.activity;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    private final NovelBookDetailActivity activity;

    ShareCloseListener(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();
    }
}
