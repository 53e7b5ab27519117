/*
 * Back button on the province picker; it only finishes this activity.
 */
package com.selbevia.code.activity;

import android.view.View;

class SelectProvinceBackListener implements View.OnClickListener {
    private final SelectProvince activity;

    SelectProvinceBackListener(SelectProvince activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
