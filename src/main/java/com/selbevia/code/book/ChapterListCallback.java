/*
 * Receives the chapter list. Non-empty data replaces the activity's chapters and refills the
 * catalog list, is cached per book under "BOOKGETCHAPTERS_" plus bookId, and reading starts
 * through showChapters. Empty data or a failure is passed to loadChapterList with a message to
 * show.
 */
package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.CacheManager;

/** Takes the chapter list, keeps it for offline use and starts reading; without one, the kept list is used. */
class ChapterListCallback implements IHttpCallback<BookChapterRes> {
    private final ReadActivity activity;

    ChapterListCallback(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BookChapterRes res) {
        if (activity.isDestroyed()) {
            return;
        }
        // Null and empty data are treated the same way.
        if (res.getData() == null || res.getData().isEmpty()) {
            activity.loadChapterList("本书暂无章节");
            return;
        }
        activity.chapters = res.getData();
        activity.chapterList.clear();
        activity.chapterList.addAll(activity.chapters);
        // One cache entry per book, stored as the whole response.
        CacheManager.getInstance(activity).put("BOOKGETCHAPTERS_" + activity.bookId, res);
        activity.showChapters();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        if (!activity.isDestroyed()) {
            activity.loadChapterList("章节目录加载失败，请检查网络");
        }
    }
}
