package com.selbevia.code.activity;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    private final NovelBookDetailActivity a;

    ShareCloseListener(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.sharePopup.dismiss();
    }
}
