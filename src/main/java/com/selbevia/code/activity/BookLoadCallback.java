/*
 * Adds each loaded page of books to the NovelListActivity's adapter, clearing the list first when
 * page 0 arrives. The page counter advances only on a non-empty page, so an empty or failed load
 * leaves it unchanged.
 */
package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

class BookLoadCallback implements IHttpCallback<NovelBookData> {
    private final NovelListActivity activity;

    BookLoadCallback(NovelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NovelBookData response) {
        // Ends the pull or load-more indicator first, on success and failure alike.
        activity.recyclerview.setPullLoadMoreCompleted();
        if (activity.currentPage == 0) {
            activity.adapter.clear();
        }
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            activity.adapter.addData(response.getData());
            activity.currentPage++;
            activity.ivEmpty.setVisibility(View.GONE);
        }
        // Runs after every outcome, so the empty view reflects the adapter's current contents.
        activity.updateEmptyView();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        activity.recyclerview.setPullLoadMoreCompleted();
        activity.updateEmptyView();
    }
}
