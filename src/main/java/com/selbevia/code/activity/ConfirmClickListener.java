/*
 * Confirm button of the pay-account dialog: it dismisses the dialog, then starts the exchange
 * through the activity.
 */
package com.selbevia.code.activity;

import android.content.DialogInterface;

import com.selbevia.code.entity.PayWayInfo;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final PayWayListActivity activity;
    /**
     * This is the account picked in the list. Only its pay code is passed on.
     */
    private final PayWayInfo.PayListBean payInfo;

    ConfirmClickListener(PayWayListActivity activity, PayWayInfo.PayListBean payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PayWayListActivity.callExchange(activity, payInfo.getPayCode());
    }
}
