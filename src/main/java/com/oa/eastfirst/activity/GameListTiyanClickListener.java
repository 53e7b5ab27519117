/*
 * Calls the header player's startVideo, which does nothing without a video address, resumes a
 * paused video, and first releases any other started player.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/** The "体验" button plays the header video. */
class GameListTiyanClickListener implements View.OnClickListener {
    private final GameListActivity activity;

    GameListTiyanClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoplayer.startVideo();
    }
}
