package com.selbevia.code.book;

import android.view.View;

class LightClickListener implements View.OnClickListener {
    private final ReadActivity a;

    LightClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.increaseBrightness();
    }
}
