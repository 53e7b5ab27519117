package com.selbevia.code.activity;

import com.selbevia.code.ui.widget.TabScrollView;

class RankTabSelectedListener implements TabScrollView.OnTabSelectedListener {
    private final NovelRankActivity a;

    RankTabSelectedListener(NovelRankActivity a) {
        this.a = a;
    }

    @Override
    public void onTabSelected(int position) {
        a.tabIndex = position;
        a.updateScreenText();
    }
}
