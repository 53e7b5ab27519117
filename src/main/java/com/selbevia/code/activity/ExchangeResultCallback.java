/*
 * Closes the loading dialog, parses a Common from the body, shows its message and passes it on to
 * the activity's common handler.
 */
package com.selbevia.code.activity;

import com.google.gson.Gson;
import com.mobilewindowlib.mobiletool.HttpCallBack;
import com.selbevia.code.entity.Common;
import com.selbevia.code.util.ToastUtil;

/**
 * The answer of a withdrawal: the server's message is shown.
 */
class ExchangeResultCallback implements HttpCallBack<String> {
    private final PayWayListActivity activity;

    ExchangeResultCallback(PayWayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The dialog is dismissed first on both paths, so it never stays open after the request
        // ends.
        activity.loadingDialog.dismiss();
        Common common = new Gson().fromJson(response, Common.class);
        // Gson returns null for an empty body; this case shows the failure toast.
        if (common == null) {
            onFailure(null);
            return;
        }
        ToastUtil.show(common.getMessage());
        PayWayListActivity.callHandleCommon(activity, common);
    }

    @Override
    public void onFailure(Object error) {
        activity.loadingDialog.dismiss();
        ToastUtil.show("提现失败，请稍后再试~");
    }
}
