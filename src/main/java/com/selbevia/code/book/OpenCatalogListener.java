/*
 * Hides the menu, opens the catalog drawer and scrolls to the current chapter.
 */
package com.selbevia.code.book;

import android.view.View;

class OpenCatalogListener implements View.OnClickListener {
    private final ReadActivity activity;

    OpenCatalogListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMenu();
        activity.mRlBookReadRoot.openDrawer(activity.left_mune);
        // Scrolls only when the catalog adapter exists.
        if (activity.chapterAdapter != null) {
            activity.scrollToCurrentChapter();
        }
    }
}
