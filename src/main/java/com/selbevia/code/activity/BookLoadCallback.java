package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

class BookLoadCallback implements IHttpCallback<NovelBookData> {
    private final NovelListActivity a;

    BookLoadCallback(NovelListActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(NovelBookData response) {
        a.recyclerview.setPullLoadMoreCompleted();
        if (a.currentPage == 0) {
            a.adapter.clear();
        }
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            a.adapter.addData(response.getData());
            a.currentPage++;
            a.ivEmpty.setVisibility(View.GONE);
        }
        a.updateEmptyView();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        a.recyclerview.setPullLoadMoreCompleted();
        a.updateEmptyView();
    }
}
