// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: Player (its playback calls and its Listener).
package player;

import com.google.android.exoplayer2.Player;

public interface PlaybackPlayer extends Player {
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    void setPlayWhenReady(boolean playWhenReady);

    void setRepeatMode(int repeatMode);

    void prepare();

    void setVolume(float volume);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(PlaybackError error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
