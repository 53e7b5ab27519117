package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.entity.NovelRankData;
import com.selbevia.code.net.IHttpCallback;

class RankDataCallback implements IHttpCallback<NovelRankData> {
    private final NovelRankActivity a;

    RankDataCallback(NovelRankActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(NovelRankData response) {
        a.rankData = response;
        if (response != null && response.getData() != null) {
            a.ivEmpty.setVisibility(View.GONE);
            a.initTabs();
        } else {
            a.updateEmptyView();
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
        a.updateEmptyView();
    }
}
