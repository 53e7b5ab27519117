package com.oa.eastfirst.ui.widget.jcvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.selbevia.code.net.HttpClient;

/**
 * A small video player: the thumbnail shows until the video is played; a tap plays or pauses it, and at its end
 * the thumbnail comes back. One player plays at a time (JCVideoPlayerManager).
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    public interface StateListener {
        void onStateChanged(int state);
    }

    public final ImageView thumbImage;
    final VideoView videoView;
    private String url;
    private int state = STATE_NORMAL;
    private StateListener stateListener;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImage = new ImageView(context);
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnCompletionListener(this);
        setOnClickListener(this);
    }

    /** The video to play; the player shows no title bar, so the title is not shown. */
    public void setVideo(String url, String title) {
        this.url = url;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (state == STATE_NORMAL) {
            videoView.setVideoURI(Uri.parse(HttpClient.resolve(url)));
        }
        JCVideoPlayerManager.play(this);
        videoView.start();
        thumbImage.setVisibility(GONE);
        setState(STATE_PLAYING);
    }

    void pause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            setState(STATE_PAUSE);
        }
    }

    void release() {
        videoView.stopPlayback();
        thumbImage.setVisibility(VISIBLE);
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    @Override
    public void onClick(View v) {
        if (state == STATE_PLAYING) {
            pause();
        } else {
            startVideo();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JCVideoPlayer.releaseAll();
    }

    /** Stops the player that plays, if any, and shows its thumbnail again. */
    public static void releaseAll() {
        if (JCVideoPlayerManager.getInstance() != null) {
            JCVideoPlayerManager.getInstance().release();
        }
    }
}
