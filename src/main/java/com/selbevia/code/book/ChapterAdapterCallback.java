package com.selbevia.code.book;

import com.selbevia.code.book.adapter.ChapterListAdapter;

/** A chapter tapped in the catalog: opens it, fetching or buying it first when needed. */
class ChapterAdapterCallback implements ChapterListAdapter.OnChapterClickListener {
    private final ReadActivity a;

    ChapterAdapterCallback(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onChapterClick(int position) {
        int index = a.chapterList.get(position).getNo() - 1;
        a.mRlBookReadRoot.closeDrawer(a.left_mune);
        a.hideMenu();
        a.chapterSwitching = false;
        if (a.isChapterCached(index)) {
            a.openChapter(null, index);
        } else if (a.chapters.get(index).getPrice() > 0 && !a.autoBuy) {
            a.buyChapter(index, false, true);
        } else {
            a.chapterIndex = index;
            a.chapterId = a.chapters.get(index).getChapterId();
            a.loadChapterList(new ChapterLoadCallback(a, index));
        }
    }
}
