/*
 * Raises the screen brightness through the activity.
 */
package com.selbevia.code.book;

import android.view.View;

class LightClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    LightClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.increaseBrightness();
    }
}
