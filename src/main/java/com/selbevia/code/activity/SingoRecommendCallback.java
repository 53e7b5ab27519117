package com.selbevia.code.activity;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.http.ResponseCallBack;

class SingoRecommendCallback extends ResponseCallBack<NovelBookData> {
    private final SingoActivity a;

    SingoRecommendCallback(SingoActivity a) {
        this.a = a;
    }

    @Override
    public void onResponse(NovelBookData response) {
        if (!a.isDestroyed() && response != null && response.getData() != null && a.adapter != null) {
            a.adapter.setData(response.getData());
        }
    }
}
