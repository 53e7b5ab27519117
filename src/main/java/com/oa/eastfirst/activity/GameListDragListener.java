/*
 * Reacts to DragTopLayout panel changes: only a change to closed acts, pausing through the manager
 * the one player whose video is started; opening does nothing, and with no started player nothing
 * happens.
 */
package com.oa.eastfirst.activity;

import com.oa.eastfirst.ui.widget.jcvideoplayer.JCVideoPlayerManager;
import com.oa.eastfirst.view.DragTopLayout;

/** A header dragged closed pauses its video. */
class GameListDragListener implements DragTopLayout.PanelListener {
    private final GameListActivity activity;

    GameListDragListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(boolean opened) {
        if (!opened && JCVideoPlayerManager.getInstance() != null) {
            JCVideoPlayerManager.getInstance().pause();
        }
    }
}
