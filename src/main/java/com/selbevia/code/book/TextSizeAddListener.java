package com.selbevia.code.book;

import android.view.View;

/** One text size step up; the seek bar's listener applies it. */
class TextSizeAddListener implements View.OnClickListener {
    private final ReadActivity a;

    TextSizeAddListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        int progress = a.seekbartextsize.getProgress() + 1;
        if (progress <= a.seekbartextsize.getMax()) {
            a.seekbartextsize.setProgress(progress);
        }
    }
}
