/*
 * Retry tap on the boy list's empty view: it hides that view, then calls the activity's
 * loadCategories, whose answer decides what shows next.
 */
package com.selbevia.code.activity;

import android.view.View;

class BoyRecyclerClickListener implements View.OnClickListener {
    private final NovelChannelActivity activity;

    BoyRecyclerClickListener(NovelChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.boyEmptyView.setVisibility(View.GONE);
        activity.loadCategories();
    }
}
