package com.selbevia.code.activity;

import android.view.View;

class BoyRecyclerClickListener implements View.OnClickListener {
    private final NovelChannelActivity a;

    BoyRecyclerClickListener(NovelChannelActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.boyEmptyView.setVisibility(View.GONE);
        a.loadCategories();
    }
}
