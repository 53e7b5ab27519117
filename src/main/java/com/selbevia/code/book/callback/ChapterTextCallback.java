package com.selbevia.code.book.callback;

import com.selbevia.code.book.bean.BookMixContent;

/**
 * Hears the text of one chapter fetched from the server.
 */
public interface ChapterTextCallback {
    void onSuccess(BookMixContent.DataBean data);

    void onFailure(String msg);
}
