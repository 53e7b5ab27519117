/*
 * Back button on the city picker; it only finishes this activity and saves no choice.
 */
package com.selbevia.code.activity;

import android.view.View;

class CityBackClickListener implements View.OnClickListener {
    private final SelectCity activity;

    CityBackClickListener(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
