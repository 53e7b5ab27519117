/*
 * Click handler for the next button: it reads phone and code, then submits registration with true
 * only when both checks pass; checkCode never runs once checkPhone fails, because && stops early.
 */
package com.selbevia.code.activity;

import android.view.View;

class SmsVerifyNextListener implements View.OnClickListener {
    private final SmsVerifyActivity activity;

    SmsVerifyNextListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.readPhone();
        activity.readCode();
        if (activity.checkPhone() && activity.checkCode()) {
            activity.submitRegistration(true);
        }
    }
}
