package com.selbevia.code.activity;

import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.entity.NoveldDetailData;
import com.selbevia.code.net.IHttpCallback;

/** Shows the server's details of the book over those the page was opened with; on failure those stay. */
class ChapterDetailCallback implements IHttpCallback<NoveldDetailData> {
    private final NovelBookDetailActivity activity;

    ChapterDetailCallback(NovelBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NoveldDetailData res) {
        if (res == null || res.getData() == null || activity.isDestroyed()) {
            return;
        }
        BookInfo book = res.getData();
        book.setBook_id(activity.bookInfo.getBook_id());
        book.setSource(activity.bookInfo.getSource());
        activity.bookInfo = book;
        activity.bindBookInfo();
    }

    @Override
    public void onFailure(int responseCode, String error) {
    }
}
