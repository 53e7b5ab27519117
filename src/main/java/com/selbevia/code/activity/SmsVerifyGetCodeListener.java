/*
 * Click handler for the get-code button: it reads the phone field into the activity, then requests
 * an SMS code only when checkPhone returns true.
 */
package com.selbevia.code.activity;

import android.view.View;

class SmsVerifyGetCodeListener implements View.OnClickListener {
    private final SmsVerifyActivity activity;

    SmsVerifyGetCodeListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.readPhone();
        if (activity.checkPhone()) {
            activity.requestSmsCode();
        }
    }
}
