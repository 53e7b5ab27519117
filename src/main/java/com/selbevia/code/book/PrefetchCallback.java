package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.callback.ChapterTextCallback;

/** A chapter fetched ahead: it is cached, nothing more to do. */
class PrefetchCallback implements ChapterTextCallback {

    PrefetchCallback(PageCallback listener) {
    }

    @Override
    public void onSuccess(BookMixContent.DataBean data) {
    }

    @Override
    public void onFailure(String msg) {
    }
}
