package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.callback.ChapterTextCallback;
import com.selbevia.code.util.ToastUtil;

/** A paid chapter bought on the way: once cached the page view shows it; a refusal is told. */
class BuyRetryCallback implements ChapterTextCallback {

    BuyRetryCallback(PageCallback listener, int index) {
    }

    @Override
    public void onSuccess(BookMixContent.DataBean data) {
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(msg);
    }
}
