package com.oa.eastfirst.activity;

import android.support.v7.widget.RecyclerView;

/** The header may be dragged while the standard list is at its top. */
class StandardGameScrollListener extends RecyclerView.OnScrollListener {
    private final GameListActivity activity;

    StandardGameScrollListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.tab1Scrollable = !recyclerView.canScrollVertically(-1);
        activity.updateTabStyle();
    }
}
