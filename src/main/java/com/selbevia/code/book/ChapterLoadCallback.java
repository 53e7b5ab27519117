package com.selbevia.code.book;

import com.selbevia.code.book.bean.BookMixContent;
import com.selbevia.code.book.callback.ChapterTextCallback;
import com.selbevia.code.util.ToastUtil;

/** Opens the fetched chapter when it is the one to read; a neighbour fetched ahead only stays cached. */
class ChapterLoadCallback implements ChapterTextCallback {
    private final ReadActivity activity;
    private final int index;

    ChapterLoadCallback(ReadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(BookMixContent.DataBean data) {
        if (index == activity.chapterIndex) {
            activity.cacheChapter(data);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (index == activity.chapterIndex) {
            ToastUtil.show(msg);
        }
    }
}
