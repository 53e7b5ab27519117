/*
 * Handles one page of the ranking list: it ends the pull-to-load spinner, appends any books to the
 * adapter, moves the page counter on, and updates the empty-state view.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

class RankDataCallback implements IHttpCallback<NovelBookData> {
    private final NovelRankFrgment fragment;

    RankDataCallback(NovelRankFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NovelBookData response) {
        // A null list means the fragment's views are gone, so nothing is touched.
        if (fragment.recyclerview2 == null) {
            return;
        }
        fragment.recyclerview2.setPullLoadMoreCompleted();
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            fragment.bookAdapter.addData(response.getData());
            // The page counter advances only when books arrive, so after an empty or failed answer
            // the next load asks for the same page again.
            fragment.page++;
            fragment.ivEmpty.setVisibility(View.GONE);
        }
        // This runs on every success, including after books were added.
        fragment.showEmptyState();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        if (fragment.recyclerview2 != null) {
            fragment.recyclerview2.setPullLoadMoreCompleted();
            fragment.showEmptyState();
        }
    }
}
