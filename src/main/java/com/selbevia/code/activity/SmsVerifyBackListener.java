/*
 * Title-bar back on the SMS verify screen goes through onBackPressed, so the activity's own back
 * handling applies.
 */
package com.selbevia.code.activity;

import android.view.View;

class SmsVerifyBackListener implements View.OnClickListener {
    private final SmsVerifyActivity activity;

    SmsVerifyBackListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
