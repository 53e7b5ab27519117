/*
 * Dismisses the reader activity's share popup on each click, keeping no state of its own.
 */
package com.selbevia.code.book;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    private final ReadActivity activity;

    ShareCloseListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();
    }
}
