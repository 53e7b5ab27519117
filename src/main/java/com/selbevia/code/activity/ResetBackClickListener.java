/*
 * Title-bar back on the reset-password screen goes through onBackPressed, so any back handling the
 * activity overrides still runs.
 */
package com.selbevia.code.activity;

import android.view.View;

class ResetBackClickListener implements View.OnClickListener {
    private final ResetPasswordActivity activity;

    ResetBackClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
