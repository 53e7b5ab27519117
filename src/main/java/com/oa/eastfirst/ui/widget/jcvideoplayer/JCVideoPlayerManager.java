/*
 * Holds the single started player in a static field: play releases a different started player
 * before recording the new one, and release clears the field before stopping its player, so
 * getInstance is null afterwards.
 */
package com.oa.eastfirst.ui.widget.jcvideoplayer;

/**
 * The player whose video is started; getInstance is null while none is.
 */
public class JCVideoPlayerManager {
    private static JCVideoPlayerManager instance;
    private final JCVideoPlayer player;

    private JCVideoPlayerManager(JCVideoPlayer player) {
        this.player = player;
    }

    public static JCVideoPlayerManager getInstance() {
        return instance;
    }

    static void play(JCVideoPlayer player) {
        if (instance != null && instance.player != player) {
            instance.release();
        }
        if (instance == null) {
            instance = new JCVideoPlayerManager(player);
        }
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        instance = null;
        player.release();
    }
}
