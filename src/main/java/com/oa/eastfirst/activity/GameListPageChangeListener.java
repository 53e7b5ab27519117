/*
 * Keeps the activity's currentTab in step with the ViewPager: each selected page index is stored
 * first and then the tab styles are redrawn, so the restyle sees the new tab; scroll events are
 * ignored.
 */
package com.oa.eastfirst.activity;

import android.support.v4.view.ViewPager;

class GameListPageChangeListener implements ViewPager.OnPageChangeListener {
    private final GameListActivity activity;

    GameListPageChangeListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.updateTabStyle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
