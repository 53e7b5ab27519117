package com.selbevia.code.fragemnt;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

class ChannelDataCallback implements IHttpCallback<NovelBookData> {
    private final NovelSecondDetailFragment f;

    ChannelDataCallback(NovelSecondDetailFragment f) {
        this.f = f;
    }

    @Override
    public void onSuccess(NovelBookData response) {
        if (f.recyclerview == null) {
            return;
        }
        f.recyclerview.setPullLoadMoreCompleted();
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            f.bookAdapter.addData(response.getData());
            f.page++;
            f.ivEmpty.setVisibility(View.GONE);
        }
        f.showEmptyState();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        if (f.recyclerview != null) {
            f.recyclerview.setPullLoadMoreCompleted();
            f.showEmptyState();
        }
    }
}
