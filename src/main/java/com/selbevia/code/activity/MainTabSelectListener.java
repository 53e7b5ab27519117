package com.selbevia.code.activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

class MainTabSelectListener implements BottomNavigationBar.OnTabSelectedListener {
    private final NovelMainActivity a;

    MainTabSelectListener(NovelMainActivity a) {
        this.a = a;
    }

    @Override
    public void onTabSelected(int position) {
        a.selectPage(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }
}
