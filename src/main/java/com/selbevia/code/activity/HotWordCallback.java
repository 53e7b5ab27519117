package com.selbevia.code.activity;

import com.selbevia.code.entity.NovelHotWordData;
import com.selbevia.code.net.IHttpCallback;

/** Shows the batch of hot keywords as tags; on failure the tags shown stay. */
class HotWordCallback implements IHttpCallback<NovelHotWordData> {
    private final NovelSearchActivity activity;

    HotWordCallback(NovelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NovelHotWordData res) {
        if (res != null && res.getData() != null) {
            activity.hotWords = res.getData();
            activity.showHotWords(activity.hotWords);
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
    }
}
