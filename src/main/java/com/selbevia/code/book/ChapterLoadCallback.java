package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.callback.ChapterTextCallback;
import com.selbevia.code.util.ToastUtil;

/** Opens the fetched chapter when it is the one to read; a neighbour fetched ahead only stays cached. */
class ChapterLoadCallback implements ChapterTextCallback {
    private final ReadActivity a;
    private final int index;

    ChapterLoadCallback(ReadActivity a, int index) {
        this.a = a;
        this.index = index;
    }

    @Override
    public void onSuccess(BookMixContent.DataBean data) {
        if (index == a.chapterIndex) {
            a.cacheChapter(data);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (index == a.chapterIndex) {
            ToastUtil.show(msg);
        }
    }
}
