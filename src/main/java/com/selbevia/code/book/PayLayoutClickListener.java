package com.selbevia.code.book;

import android.view.View;

/** Keeps taps on the pay panel from reaching the page below. */
class PayLayoutClickListener implements View.OnClickListener {

    PayLayoutClickListener(ReadActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
