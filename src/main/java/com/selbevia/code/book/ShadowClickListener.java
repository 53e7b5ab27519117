/*
 * On each click, has the reader activity lower the brightness through decreaseBrightness; the
 * listener keeps no state.
 */
package com.selbevia.code.book;

import android.view.View;

class ShadowClickListener implements View.OnClickListener {
    private final ReadActivity activity;

    ShadowClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.decreaseBrightness();
    }
}
