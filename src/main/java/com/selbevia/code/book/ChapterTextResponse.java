/*
 * Receives a chapter text reply. A non-empty text becomes the activity's chapterContent, is
 * cached, and is passed to the callback. An empty or missing text passes on the server message as
 * a failure, and a network error passes on a fixed message.
 */
package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.callback.ChapterTextCallback;
import com.selbevia.code.net.IHttpCallback;

/** Caches a chapter's text and passes it on; a refusal (a paid chapter not bought) passes on the server's word. */
class ChapterTextResponse implements IHttpCallback<BookMixContent> {
    private final ReadActivity activity;
    private final ChapterTextCallback callback;

    ChapterTextResponse(ReadActivity activity, ChapterTextCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BookMixContent res) {
        if (activity.isDestroyed()) {
            return;
        }
        BookMixContent.DataBean data = res.getData();
        // A null body, a null text and an empty text all count as failures.
        if (data != null && data.getText() != null && !data.getText().isEmpty()) {
            // The content is stored before caching so it is current by the time the cache reports
            // the chapter.
            activity.chapterContent = data;
            activity.cacheChapterContent(data);
            callback.onSuccess(data);
        } else {
            callback.onFailure(res.getMsg());
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
        // Nothing is reported once the screen is destroyed.
        if (!activity.isDestroyed()) {
            callback.onFailure("章节加载失败，请检查网络");
        }
    }
}
