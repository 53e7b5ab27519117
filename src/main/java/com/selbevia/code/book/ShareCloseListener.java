package com.selbevia.code.book;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    private final ReadActivity a;

    ShareCloseListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.sharePopup.dismiss();
    }
}
