/*
 * Receives the channel categories and hands the boy and girl lists to their own adapters, then
 * updates the empty views.
 */
package com.selbevia.code.activity;

import com.selbevia.code.entity.NovelChannelData;
import com.selbevia.code.net.IHttpCallback;

class CategoryLoadCallback implements IHttpCallback<NovelChannelData> {
    private final NovelChannelActivity activity;

    CategoryLoadCallback(NovelChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NovelChannelData response) {
        if (response != null && response.getData() != null) {
            activity.boyAdapter.setData(response.getData().getBoy());
            activity.girlAdapter.setData(response.getData().getGirl());
        }
        // This runs even for a null response or null data, so the empty views match whatever the
        // adapters hold now.
        activity.updateEmptyViews();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        activity.updateEmptyViews();
    }
}
