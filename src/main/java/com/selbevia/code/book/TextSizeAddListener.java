package com.selbevia.code.book;

import android.view.View;

/** One text size step up; the seek bar's listener applies it. */
class TextSizeAddListener implements View.OnClickListener {
    private final ReadActivity activity;

    TextSizeAddListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int progress = activity.seekbartextsize.getProgress() + 1;
        if (progress <= activity.seekbartextsize.getMax()) {
            activity.seekbartextsize.setProgress(progress);
        }
    }
}
