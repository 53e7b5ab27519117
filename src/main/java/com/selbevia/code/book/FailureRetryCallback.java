package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.callback.ChapterTextCallback;
import com.selbevia.code.util.ToastUtil;

/** A chapter the pages asked for: once cached the page view shows it; a failure is told. */
class FailureRetryCallback implements ChapterTextCallback {

    FailureRetryCallback(PageCallback listener, int index) {
    }

    @Override
    public void onSuccess(BookMixContent.DataBean data) {
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(msg);
    }
}
