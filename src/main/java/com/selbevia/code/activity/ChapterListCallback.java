package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.CacheManager;

/** Takes the chapter list and keeps it where the reader looks for it. */
class ChapterListCallback implements IHttpCallback<BookChapterRes> {
    private final NovelBookDetailActivity a;

    ChapterListCallback(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(BookChapterRes res) {
        if (res != null && res.getData() != null && res.getData().size() > 0) {
            a.chapters = res.getData();
            CacheManager.getInstance(a).put("BOOKGETCHAPTERS_" + a.bookInfo.getBook_id(), res);
            a.showRecentChapters();
        }
        showAllChapters();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        showAllChapters();
    }

    /** loadChapters hid the link; chapters kept from before count too when the request fails. */
    private void showAllChapters() {
        if (!a.chapters.isEmpty()) {
            a.iv_allchaper.setVisibility(View.VISIBLE);
        }
    }
}
