package com.selbevia.code.activity;

import com.selbevia.code.entity.AddCollectRes;
import com.selbevia.code.net.IHttpCallback;
import com.selbevia.code.util.ToastUtil;

/** The book is on the local shelf already; only a refusal is told. */
class AddCollectCallback implements IHttpCallback<AddCollectRes> {

    AddCollectCallback(NovelBookDetailActivity activity) {
    }

    @Override
    public void onSuccess(AddCollectRes res) {
        if (res != null && res.code != 0) {
            ToastUtil.show(res.msg);
        }
    }

    @Override
    public void onFailure(int responseCode, String error) {
        ToastUtil.show("加入书架失败，请检查网络");
    }
}
