/*
 * Moves the activity's ViewPager to its first page, index 0, when the view it listens to is
 * clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class GameListTab1ClickListener implements View.OnClickListener {
    private final GameListActivity activity;

    GameListTab1ClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewpager.setCurrentItem(0);
    }
}
