// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: ExoPlayer; the StyledPlayerView it is set on plays it through the platform VideoView, and tells it when the video has loaded, ended or failed.
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.AnalyticsCallback;
import source.PlaybackSource;
import video.FrameMetadataListener;

/**
 * Relays the platform media player's prepared, completed and error events to its listeners as
 * ExoPlayer state changes, and holds a seek made before the video view exists, the repeat mode and
 * the volume until the video is prepared.
 */
public class ExtendedPlayer extends SimpleExoPlayer implements PlaybackPlayer {
    public static final int REPEAT_MODE_OFF = 0;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsCallback> analyticsListeners = new CopyOnWriteArrayList<>();
    private FrameMetadataListener frameListener;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long pendingSeekMs = -1;

    protected ExtendedPlayer() {
    }

    public void setMediaSource(PlaybackSource source) {
        setMediaItem(source == null ? null : source.getMediaItem());
    }

    @Override
    public void seekTo(long positionMs) {
        if (videoView != null) {
            videoView.seekTo((int) positionMs);
        } else {
            pendingSeekMs = positionMs;
        }
    }

    @Override
    public long getCurrentPosition() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return videoView == null ? 0 : Math.max(0, videoView.getDuration());
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // Any mode but off means looping, unlike ExoPlayer, which tells repeat-one from
        // repeat-all; it applies only at the next prepare.
        this.repeatMode = repeatMode;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void addListener(Listener listener) {
        if (listener != null) listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsCallback listener) {
        if (listener != null) analyticsListeners.add(listener);
    }

    public void removeAnalyticsListener(AnalyticsCallback listener) {
        analyticsListeners.remove(listener);
    }

    /** Kept; the platform view reports no per-frame times. */
    public void setFrameListener(FrameMetadataListener listener) {
        this.frameListener = listener;
    }

    @Override
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        mediaPlayer.setVolume(volume, volume);
        if (pendingSeekMs >= 0) {
            mediaPlayer.seekTo((int) pendingSeekMs);
            pendingSeekMs = -1;
        }
        AnalyticsCallback.EventTime time = new AnalyticsCallback.EventTime(SystemClock.elapsedRealtime());
        for (AnalyticsCallback listener : analyticsListeners) {
            listener.onVideoSizeChanged(time, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), 0, 1f);
        }
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(getPlayWhenReady(), STATE_READY);
            listener.onRenderedFirstFrame();
        }
    }

    @Override
    public void onVideoCompleted() {
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(getPlayWhenReady(), STATE_ENDED);
        }
    }

    @Override
    public void onVideoError(int what, int extra) {
        PlaybackError error = new PlaybackError("video error " + what + "/" + extra);
        for (Listener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void release() {
        super.release();
        listeners.clear();
        analyticsListeners.clear();
        frameListener = null;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExtendedPlayer build() {
            return new ExtendedPlayer();
        }
    }
}
