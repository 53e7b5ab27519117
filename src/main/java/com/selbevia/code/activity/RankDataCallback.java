/*
 * Stores the ranking response on the activity, then either hides the empty view and builds the
 * tabs, or updates the empty view.
 */
package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.entity.NovelRankData;
import com.selbevia.code.net.IHttpCallback;

class RankDataCallback implements IHttpCallback<NovelRankData> {
    private final NovelRankActivity activity;

    RankDataCallback(NovelRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NovelRankData response) {
        // This is stored before the check, so a null response also replaces earlier data.
        activity.rankData = response;
        if (response != null && response.getData() != null) {
            activity.ivEmpty.setVisibility(View.GONE);
            activity.initTabs();
        } else {
            activity.updateEmptyView();
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
        // A failure keeps the previous rankData.
        activity.updateEmptyView();
    }
}
