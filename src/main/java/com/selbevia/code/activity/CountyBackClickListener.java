/*
 * Back button on the county picker; it finishes the activity without storing any selection.
 */
package com.selbevia.code.activity;

import android.view.View;

class CountyBackClickListener implements View.OnClickListener {
    private final SelectCounty activity;

    CountyBackClickListener(SelectCounty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
