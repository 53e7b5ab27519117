package com.selbevia.code.book;

import android.view.View;

/** Closes the pay panel; when it stood in for the first page (nothing to read yet) the book closes too. */
class CloseChapterPayListener implements View.OnClickListener {
    private final ReadActivity a;
    private final boolean dismissClose;

    CloseChapterPayListener(ReadActivity a, boolean autoBuy, boolean dismissClose) {
        this.a = a;
        this.dismissClose = dismissClose;
    }

    @Override
    public void onClick(View v) {
        a.rel_chapter_pay_layout.setVisibility(View.GONE);
        if (!dismissClose && !a.readWidget.initialized) {
            a.finish();
        }
    }
}
