/*
 * Handles one page of a sub-channel's books for NovelSecondDetailFragment, appending them to the
 * adapter and updating the page counter and empty state.
 */
package com.selbevia.code.fragemnt;

import android.view.View;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.net.IHttpCallback;

class ChannelDataCallback implements IHttpCallback<NovelBookData> {
    private final NovelSecondDetailFragment fragment;

    ChannelDataCallback(NovelSecondDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NovelBookData response) {
        // Returns when the list view is gone, so a late reply touches no views.
        if (fragment.recyclerview == null) {
            return;
        }
        fragment.recyclerview.setPullLoadMoreCompleted();
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            fragment.bookAdapter.addData(response.getData());
            // The page advances only when books arrived, so an empty or failed reply leaves page
            // unchanged.
            fragment.page++;
            fragment.ivEmpty.setVisibility(View.GONE);
        }
        fragment.showEmptyState();
    }

    @Override
    public void onFailure(int responseCode, String error) {
        if (fragment.recyclerview != null) {
            fragment.recyclerview.setPullLoadMoreCompleted();
            fragment.showEmptyState();
        }
    }
}
