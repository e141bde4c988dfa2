// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves: plays through the platform VideoView.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/** Keeps the media item and play state; the StyledPlayerView it is set on does the playing. */
public class SimpleExoPlayer implements Player {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private Runnable listener;

    protected SimpleExoPlayer() {
    }

    /** The view that plays this player's item (set by StyledPlayerView.setPlayer), or null. */
    protected VideoView videoView;

    public void attachView(VideoView view) {
        this.videoView = view;
    }

    /** Called by the view when its video has loaded, has ended, or failed. */
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
    }

    public void onVideoCompleted() {
    }

    public void onVideoError(int what, int extra) {
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        changed();
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    /**
     * Only sets a flag; ExoPlayer's prepare starts loading the media itself.
     */
    public void prepare() {
        prepared = true;
        changed();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void play() {
        playWhenReady = true;
        changed();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        changed();
    }

    @Override
    public void stop() {
        playWhenReady = false;
        prepared = false;
        changed();
    }

    @Override
    public void release() {
        stop();
        mediaItem = null;
        listener = null;
    }

    /** Called by the view showing this player whenever its state changes. */
    public void setChangeListener(Runnable listener) {
        this.listener = listener;
    }

    private void changed() {
        if (listener != null) listener.run();
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
