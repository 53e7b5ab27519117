package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.CacheManager;

/** Takes the chapter list, keeps it for offline use and starts reading; without one, the kept list is used. */
class ChapterListCallback implements IHttpCallback<BookChapterRes> {
    private final ReadActivity a;

    ChapterListCallback(ReadActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(BookChapterRes res) {
        if (a.isDestroyed()) {
            return;
        }
        if (res.getData() == null || res.getData().isEmpty()) {
            a.loadChapterList("本书暂无章节");
            return;
        }
        a.chapters = res.getData();
        a.chapterList.clear();
        a.chapterList.addAll(a.chapters);
        CacheManager.getInstance(a).put("BOOKGETCHAPTERS_" + a.bookId, res);
        a.showChapters();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        if (!a.isDestroyed()) {
            a.loadChapterList("章节目录加载失败，请检查网络");
        }
    }
}
