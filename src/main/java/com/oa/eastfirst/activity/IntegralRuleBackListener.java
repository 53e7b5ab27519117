package com.oa.eastfirst.activity;

import android.view.View;

/** The title bar's back: like the back key, it goes back in the page first. */
class IntegralRuleBackListener implements View.OnClickListener {
    private final IntegralRuleActivity activity;

    IntegralRuleBackListener(IntegralRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
