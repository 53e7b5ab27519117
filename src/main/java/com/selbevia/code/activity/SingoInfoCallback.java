package com.selbevia.code.activity;

import com.selbevia.code.entity.SingoRes;
import com.selbevia.code.http.ResponseCallBack;
import com.selbevia.code.util.ToastUtil;

class SingoInfoCallback extends ResponseCallBack<SingoRes> {
    private final SingoActivity a;

    SingoInfoCallback(SingoActivity a) {
        this.a = a;
    }

    @Override
    public void onResponse(SingoRes response) {
        if (a.isDestroyed() || response == null) {
            return;
        }
        if (response.getCode() != 0) {
            ToastUtil.show(response.getMsg());
            return;
        }
        a.bindData(response.getData());
        a.loadRecommendBooks();
    }
}
