package com.selbevia.code.book;

import android.view.View;

class FitStyleBackListener implements View.OnClickListener {
    private final ReadActivity a;

    FitStyleBackListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.fitStyleDialog.dismiss();
    }
}
