/*
 * Finishes the GameListActivity it was built with whenever the view it listens to is clicked,
 * closing that screen.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class GameListBackListener implements View.OnClickListener {
    private final GameListActivity activity;

    GameListBackListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
