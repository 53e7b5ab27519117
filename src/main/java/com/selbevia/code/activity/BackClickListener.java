/*
 * Routes a click to the PayWayListActivity's onBackPressed, so it acts like the device back key.
 */
package com.selbevia.code.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final PayWayListActivity activity;

    BackClickListener(PayWayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
