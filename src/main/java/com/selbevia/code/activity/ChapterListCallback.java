package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.book.bean.BookChapterRes;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.CacheManager;

/** Takes the chapter list and keeps it where the reader looks for it. */
class ChapterListCallback implements IHttpCallback<BookChapterRes> {
    private final NovelBookDetailActivity activity;

    ChapterListCallback(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BookChapterRes res) {
        if (res != null && res.getData() != null && res.getData().size() > 0) {
            activity.chapters = res.getData();
            CacheManager.getInstance(activity).put("BOOKGETCHAPTERS_" + activity.bookInfo.getBook_id(), res);
            activity.showRecentChapters();
        }
        showAllChapters();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        showAllChapters();
    }

    /** loadChapters hid the link; chapters kept from before count too when the request fails. */
    private void showAllChapters() {
        if (!activity.chapters.isEmpty()) {
            activity.iv_allchaper.setVisibility(View.VISIBLE);
        }
    }
}
