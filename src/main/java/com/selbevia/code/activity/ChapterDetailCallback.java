package com.selbevia.code.activity;

import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NoveldDetailData;
import com.selbevia.code.net.IHttpCallback;

/** Shows the server's details of the book over those the page was opened with; on failure those stay. */
class ChapterDetailCallback implements IHttpCallback<NoveldDetailData> {
    private final NovelBookDetailActivity a;

    ChapterDetailCallback(NovelBookDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(NoveldDetailData res) {
        if (res == null || res.getData() == null || a.isDestroyed()) {
            return;
        }
        BookInfo book = res.getData();
        book.setBook_id(a.bookInfo.getBook_id());
        book.setSource(a.bookInfo.getSource());
        a.bookInfo = book;
        a.bindBookInfo();
    }

    @Override
    public void onFailure(int responseCode, String error) {
    }
}
