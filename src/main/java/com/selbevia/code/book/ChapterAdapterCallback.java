/*
 * Opens a chapter tapped in the catalog after closing the drawer and the menu. A cached chapter
 * opens at once; a paid one is bought first when auto-buy is off; any other is fetched through
 * loadChapterText and shown by ChapterLoadCallback.
 */
package com.selbevia.code.book;

import com.selbevia.code.book.adapter.ChapterListAdapter;

/** A chapter tapped in the catalog: opens it, fetching or buying it first when needed. */
class ChapterAdapterCallback implements ChapterListAdapter.OnChapterClickListener {
    private final ReadActivity activity;

    ChapterAdapterCallback(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterClick(int position) {
        // getNo is 1-based; for example, No 5 becomes index 4 in chapters.
        int index = activity.chapterList.get(position).getNo() - 1;
        activity.mRlBookReadRoot.closeDrawer(activity.left_mune);
        activity.hideMenu();
        activity.chapterSwitching = false;
        if (activity.isChapterCached(index)) {
            activity.openChapter(null, index);
        } else if (activity.chapters.get(index).getPrice() > 0 && !activity.autoBuy) {
            activity.buyChapter(index, false, true);
        } else {
            // chapterIndex is set before the fetch so that ChapterLoadCallback, which compares
            // against it, treats this chapter as the one to show.
            activity.chapterIndex = index;
            activity.chapterId = activity.chapters.get(index).getChapterId();
            activity.loadChapterText(new ChapterLoadCallback(activity, index));
        }
    }
}
