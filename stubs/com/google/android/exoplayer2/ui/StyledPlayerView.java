// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves: plays through the platform VideoView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Plays the item through a platform VideoView with a MediaController, unlike ExoPlayer, which
 * renders on its own surface with its own controls. setResizeMode only stores the mode, where
 * ExoPlayer reshapes the video frame. onPause pauses playback, where ExoPlayer's call only affects
 * GL surface views.
 */
public class StyledPlayerView extends FrameLayout {
    private final VideoView videoView;
    private Player player;
    private Uri shownUri;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            if (player instanceof SimpleExoPlayer) ((SimpleExoPlayer) player).onVideoPrepared(mp);
        });
        videoView.setOnCompletionListener(mp -> {
            if (player instanceof SimpleExoPlayer) ((SimpleExoPlayer) player).onVideoCompleted();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (player instanceof SimpleExoPlayer) ((SimpleExoPlayer) player).onVideoError(what, extra);
            return false;
        });
    }

    private int resizeMode;

    /** How the video fits the view; the platform view keeps the video's aspect ratio anyway. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /** The view the video is drawn on. */
    public android.view.View getVideoSurfaceView() {
        return videoView;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) this.player).setChangeListener(null);
            ((SimpleExoPlayer) this.player).attachView(null);
        }
        this.player = player;
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setChangeListener(this::sync);
            ((SimpleExoPlayer) player).attachView(videoView);
        }
        sync();
    }

    private void sync() {
        final SimpleExoPlayer exo = player instanceof SimpleExoPlayer ? (SimpleExoPlayer) player : null;
        final MediaItem item = exo == null ? null : exo.getCurrentMediaItem();
        if (item == null || !exo.isPrepared()) {
            videoView.stopPlayback();
            shownUri = null;
            return;
        }
        if (!item.uri.equals(shownUri)) {
            shownUri = item.uri;
            videoView.setVideoURI(item.uri);
        }
        if (exo.getPlayWhenReady()) videoView.start();
        else videoView.pause();
    }

    public void onResume() {
        sync();
    }

    public void onPause() {
        if (videoView.isPlaying()) videoView.pause();
    }
}
