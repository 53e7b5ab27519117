/*
 * Only logs the result of the add-to-collection request; the activity argument is not kept.
 */
package com.selbevia.code.book;

import com.selbevia.code.entity.AddCollectRes;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.LogUtil;

class CollectionCallback implements IHttpCallback<AddCollectRes> {

    CollectionCallback(ReadActivity activity) {
    }

    @Override
    public void onSuccess(AddCollectRes res) {
        LogUtil.debug("addCollect " + res.code + " " + res.msg);
    }

    @Override
    public void onFailure(int responseCode, String error) {
        LogUtil.debug("addCollect failed " + error);
    }
}
