package com.oa.eastfirst.activity;

import android.view.View;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayer;

/** The "体验" button shows while the header video does not play. */
class GameVideoStateListener implements JCVideoPlayer.StateListener {
    private final GameListActivity activity;

    GameVideoStateListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.iv_tiyan.setVisibility(state == JCVideoPlayer.STATE_PLAYING ? View.GONE : View.VISIBLE);
    }
}
