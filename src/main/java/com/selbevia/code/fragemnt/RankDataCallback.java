package com.selbevia.code.fragemnt;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

class RankDataCallback implements IHttpCallback<NovelBookData> {
    private final NovelRankFrgment f;

    RankDataCallback(NovelRankFrgment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(NovelBookData response) {
        if (f.recyclerview2 == null) {
            return;
        }
        f.recyclerview2.setPullLoadMoreCompleted();
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            f.bookAdapter.addData(response.getData());
            f.page++;
            f.ivEmpty.setVisibility(View.GONE);
        }
        f.showEmptyState();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        if (f.recyclerview2 != null) {
            f.recyclerview2.setPullLoadMoreCompleted();
            f.showEmptyState();
        }
    }
}
