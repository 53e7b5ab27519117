/*
 * A tap on the girl channel's empty view hides that view and has NovelChannelActivity load its
 * categories again.
 */
package com.selbevia.code.activity;

import android.view.View;

class GirlEmptyClickListener implements View.OnClickListener {
    private final NovelChannelActivity activity;

    GirlEmptyClickListener(NovelChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.girlEmptyView.setVisibility(View.GONE);
        activity.loadCategories();
    }
}
