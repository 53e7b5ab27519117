package com.selbevia.code.activity;

import android.view.View;

class GirlEmptyClickListener implements View.OnClickListener {
    private final NovelChannelActivity a;

    GirlEmptyClickListener(NovelChannelActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.girlEmptyView.setVisibility(View.GONE);
        a.loadCategories();
    }
}
