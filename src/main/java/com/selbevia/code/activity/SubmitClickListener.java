/*
 * Click handler for the reset-password submit button: it reads the inputs, then calls submit only
 * if validateInput returns true.
 */
package com.selbevia.code.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    private final ResetPasswordActivity activity;

    SubmitClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.readInputs();
        if (activity.validateInput()) {
            activity.submit();
        }
    }
}
