/*
 * Pull-to-refresh on the pay-account list calls loadPayInfo; the spinner stays on until
 * setRefreshing(false) is called.
 */
package com.selbevia.code.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final PayWayListActivity activity;

    RefreshListener(PayWayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPayInfo();
    }
}
