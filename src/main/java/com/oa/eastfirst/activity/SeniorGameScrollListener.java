package com.oa.eastfirst.activity;

import android.support.v7.widget.RecyclerView;

/** The header may be dragged while the senior list is at its top. */
class SeniorGameScrollListener extends RecyclerView.OnScrollListener {
    private final GameListActivity activity;

    SeniorGameScrollListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.tab2Scrollable = !recyclerView.canScrollVertically(-1);
        activity.updateTabStyle();
    }
}
