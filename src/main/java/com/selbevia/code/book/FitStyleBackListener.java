/*
 * Closes the flip style dialog.
 */
package com.selbevia.code.book;

import android.view.View;

class FitStyleBackListener implements View.OnClickListener {
    private final ReadActivity activity;

    FitStyleBackListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fitStyleDialog.dismiss();
    }
}
