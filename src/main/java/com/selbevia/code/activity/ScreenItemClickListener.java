/*
 * Applies a choice from the screen popup: it records the index, closes the popup, updates the
 * label and refreshes the current tab's ranking fragment.
 */
package com.selbevia.code.activity;

import android.view.View;

import com.selbevia.code.adapter.NovelScreenAdapter;
import com.selbevia.code.fragemnt.NovelRankFrgment;

class ScreenItemClickListener implements NovelScreenAdapter.OnItemClickListener {
    private final NovelRankActivity activity;

    ScreenItemClickListener(NovelRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedItemIndex = position;
        activity.popupWindow.dismiss();
        activity.updateScreenText();
        // A null page is skipped; the chosen index stays stored on the activity either way.
        NovelRankFrgment fragment = (NovelRankFrgment) activity.pagerAdapter.getPage(activity.tabIndex);
        if (fragment != null) {
            fragment.onRefresh();
        }
    }
}
