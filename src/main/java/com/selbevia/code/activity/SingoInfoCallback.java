/*
 * Ignores the answer if the activity is gone or no response came, and shows the msg if the code is
 * nonzero.
 */
package com.selbevia.code.activity;

import com.selbevia.code.entity.SingoRes;
import com.selbevia.code.http.ResponseCallBack;
import com.selbevia.code.util.ToastUtil;

class SingoInfoCallback extends ResponseCallBack<SingoRes> {
    private final SingoActivity activity;

    SingoInfoCallback(SingoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingoRes response) {
        if (activity.isDestroyed() || response == null) {
            return;
        }
        if (response.getCode() != 0) {
            ToastUtil.show(response.getMsg());
            return;
        }
        activity.bindData(response.getData());
        // Recommendations are requested only after a successful bind, so an error code means none
        // are fetched.
        activity.loadRecommendBooks();
    }
}
