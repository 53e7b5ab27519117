/*
 * Finishes the GameListActivity2 it was built with whenever the view it listens to is clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

class GameList2BackListener implements View.OnClickListener {
    private final GameListActivity2 activity;

    GameList2BackListener(GameListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
