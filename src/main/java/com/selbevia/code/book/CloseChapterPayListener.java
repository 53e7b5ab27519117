package com.selbevia.code.book;

import android.view.View;

/** Closes the pay panel; when it stood in for the first page (nothing to read yet) the book closes too. */
class CloseChapterPayListener implements View.OnClickListener {
    private final ReadActivity activity;
    private final boolean dismissClose;

    CloseChapterPayListener(ReadActivity activity, boolean autoBuy, boolean dismissClose) {
        this.activity = activity;
        this.dismissClose = dismissClose;
    }

    @Override
    public void onClick(View v) {
        activity.rel_chapter_pay_layout.setVisibility(View.GONE);
        if (!dismissClose && !activity.readWidget.initialized) {
            activity.finish();
        }
    }
}
