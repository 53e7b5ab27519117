/*
 * Records the selected tab and updates the screen text, so later screen choices refresh the
 * fragment of this tab.
 */
package com.selbevia.code.activity;

import com.selbevia.code.ui.widget.TabScrollView;

class RankTabSelectedListener implements TabScrollView.OnTabSelectedListener {
    private final NovelRankActivity activity;

    RankTabSelectedListener(NovelRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        activity.tabIndex = position;
        activity.updateScreenText();
    }
}
