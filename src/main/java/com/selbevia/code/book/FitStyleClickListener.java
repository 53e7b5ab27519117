/*
 * Opens the flip style dialog.
 */
package com.selbevia.code.book;

import android.view.View;

class FitStyleClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    FitStyleClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFlipStyleDialog();
    }
}
