package com.selbevia.code.book;

import android.view.View;

class OpenCatalogListener implements View.OnClickListener {
    private final ReadActivity a;

    OpenCatalogListener(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.hideMenu();
        a.mRlBookReadRoot.openDrawer(a.left_mune);
        if (a.chapterAdapter != null) {
            a.scrollToCurrentChapter();
        }
    }
}
