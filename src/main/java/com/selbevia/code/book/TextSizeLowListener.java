package com.selbevia.code.book;

import android.view.View;

/** One text size step down; the seek bar's listener applies it. */
class TextSizeLowListener implements View.OnClickListener {
    private final ReadActivity activity;

    TextSizeLowListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int progress = activity.seekbartextsize.getProgress() - 1;
        if (progress >= 0) {
            activity.seekbartextsize.setProgress(progress);
        }
    }
}
