package com.selbevia.code.book;

import android.view.View;

/** One text size step down; the seek bar's listener applies it. */
class TextSizeLowListener implements View.OnClickListener {
    private final ReadActivity a;

    TextSizeLowListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        int progress = a.seekbartextsize.getProgress() - 1;
        if (progress >= 0) {
            a.seekbartextsize.setProgress(progress);
        }
    }
}
