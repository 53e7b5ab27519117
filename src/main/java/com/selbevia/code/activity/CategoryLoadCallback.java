package com.selbevia.code.activity;

import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.code.net.IHttpCallback;

class CategoryLoadCallback implements IHttpCallback<NovelChannelData> {
    private final NovelChannelActivity a;

    CategoryLoadCallback(NovelChannelActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(NovelChannelData response) {
        if (response != null && response.getData() != null) {
            a.boyAdapter.setData(response.getData().getBoy());
            a.girlAdapter.setData(response.getData().getGirl());
        }
        a.updateEmptyViews();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        a.updateEmptyViews();
    }
}
