package com.selbevia.code.book;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    private final ReadActivity a;

    SortClickListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.toggleSort();
    }
}
