package com.selbevia.code.activity;

import com.selbevia.code.entity.NovelHotWordData;
import com.selbevia.code.net.IHttpCallback;

/** Shows the batch of hot keywords as tags; on failure the tags shown stay. */
class HotWordCallback implements IHttpCallback<NovelHotWordData> {
    private final NovelSearchActivity a;

    HotWordCallback(NovelSearchActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(NovelHotWordData res) {
        if (res != null && res.getData() != null) {
            a.hotWords = res.getData();
            a.showHotWords(a.hotWords);
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
    }
}
