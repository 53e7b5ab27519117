package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.adapter.NovelScreenAdapter;
import com.selbevia.code.fragemnt.NovelRankFrgment;

class ScreenItemClickListener implements NovelScreenAdapter.OnItemClickListener {
    private final NovelRankActivity a;

    ScreenItemClickListener(NovelRankActivity a) {
        this.a = a;
    }

    @Override
    public void onItemClick(View view, int position) {
        a.selectedItemIndex = position;
        a.popupWindow.dismiss();
        a.updateScreenText();
        NovelRankFrgment fragment = (NovelRankFrgment) a.pagerAdapter.a(a.tabIndex);
        if (fragment != null) {
            fragment.onRefresh();
        }
    }
}
