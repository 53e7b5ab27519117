package com.selbevia.code.book;

import android.view.View;

class FitStyleClickListener implements View.OnClickListener {
    private final ReadActivity a;

    FitStyleClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.showFlipStyleDialog();
    }
}
