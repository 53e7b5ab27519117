/*
 * Dialog button handler that only dismisses the dialog; no exchange request is made, unlike
 * ConfirmClickListener.
 */
package com.selbevia.code.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(PayWayListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
