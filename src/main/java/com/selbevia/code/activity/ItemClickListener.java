/*
 * Tapping a pay account opens the confirm dialog for it; position indexes payList, so that list
 * must be in the same order as the rows.
 */
package com.selbevia.code.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private final PayWayListActivity activity;

    ItemClickListener(PayWayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayWayListActivity.callShowConfirmDialog(activity, activity.payList.get(position));
    }
}
