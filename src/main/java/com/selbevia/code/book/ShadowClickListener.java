package com.selbevia.code.book;

import android.view.View;

class ShadowClickListener implements View.OnClickListener {
    private final ReadActivity a;

    ShadowClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.decreaseBrightness();
    }
}
