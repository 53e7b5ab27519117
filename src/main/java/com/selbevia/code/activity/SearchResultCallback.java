/*
 * Stops the pull-to-load indicator, appends any non-empty batch to the result adapter, and updates
 * the empty state.
 */
package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

/** Appends a page of results; the next request asks for the page after it. */
class SearchResultCallback implements IHttpCallback<NovelBookData> {
    private final NovelSearchActivity activity;

    SearchResultCallback(NovelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NovelBookData res) {
        activity.recyclerview.setPullLoadMoreCompleted();
        if (res != null && res.getData() != null && !res.getData().isEmpty()) {
            activity.resultAdapter.addData(res.getData());
            // page advances only after a non-empty batch, so an empty or failed answer makes the
            // next load ask for the same page again.
            activity.page++;
            activity.ivEmpty.setVisibility(View.GONE);
        }
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        activity.recyclerview.setPullLoadMoreCompleted();
        activity.updateEmptyState();
    }
}
