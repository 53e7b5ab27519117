package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

/** Appends a page of results; the next request asks for the page after it. */
class SearchResultCallback implements IHttpCallback<NovelBookData> {
    private final NovelSearchActivity a;

    SearchResultCallback(NovelSearchActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(NovelBookData res) {
        a.recyclerview.g();
        if (res != null && res.getData() != null && !res.getData().isEmpty()) {
            a.resultAdapter.addData(res.getData());
            a.page++;
            a.ivEmpty.setVisibility(View.GONE);
        }
        a.updateEmptyState();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        a.recyclerview.g();
        a.updateEmptyState();
    }
}
