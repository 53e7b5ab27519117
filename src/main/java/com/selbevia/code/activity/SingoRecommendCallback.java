/*
 * Fills the adapter with recommended books, and drops the answer if the activity is destroyed, the
 * data is missing or the adapter is not yet created.
 */
package com.selbevia.code.activity;

import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.http.ResponseCallBack;

class SingoRecommendCallback extends ResponseCallBack<NovelBookData> {
    private final SingoActivity activity;

    SingoRecommendCallback(SingoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NovelBookData response) {
        if (!activity.isDestroyed() && response != null && response.getData() != null && activity.adapter != null) {
            activity.adapter.setData(response.getData());
        }
    }
}
