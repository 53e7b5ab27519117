/*
 * Links the bottom navigation bar to the pages: selecting a tab calls selectPage with its
 * position.
 */
package com.selbevia.code.activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

class MainTabSelectListener implements BottomNavigationBar.OnTabSelectedListener {
    private final NovelMainActivity activity;

    MainTabSelectListener(NovelMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        activity.selectPage(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    /**
     * Reselecting the current tab does nothing, so the shown page is not switched or reloaded.
     */
    @Override
    public void onTabReselected(int position) {
    }
}
