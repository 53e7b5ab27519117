/*
 * Turns off the refresh spinner, parses the body with Gson, and then either replaces the shown
 * accounts or writes a message into the empty view.
 */
package com.selbevia.code.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobilewindowlib.mobiletool.HttpCallBack;
import com.selbevia.code.entity.PayWayInfo;

/**
 * The answer of the pay-account list: fills the list, or says why it is empty.
 */
class ExchangeCallback implements HttpCallBack<String> {
    private final PayWayListActivity activity;

    ExchangeCallback(PayWayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.swipeLayout.setRefreshing(false);
        if (TextUtils.isEmpty(response)) {
            onFailure(null);
            return;
        }
        PayWayInfo info = new Gson().fromJson(response, PayWayInfo.class);
        // A nonzero code or a missing list keeps the accounts already shown and only shows the
        // server's msg.
        if (info.getCode() != 0 || info.getPayList() == null) {
            activity.emptyView.setText(info.getMsg());
            return;
        }
        // Clearing before adding replaces the list, so repeated refreshes never duplicate
        // accounts.
        activity.payList.clear();
        activity.payList.addAll(info.getPayList());
        activity.adapter.setData(activity.payList);
        activity.emptyView.setText(activity.payList.isEmpty() ? "还没有收款账户~" : "");
    }

    @Override
    public void onFailure(Object error) {
        activity.swipeLayout.setRefreshing(false);
        activity.emptyView.setText("数据获取失败，请稍后再试~");
    }
}
