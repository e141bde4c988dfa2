// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: PlaybackException.
package player;

public class PlaybackError extends Exception {
    /**
     * Message only; ExoPlayer's PlaybackException also carries an error code.
     */
    public PlaybackError(String message) {
        super(message);
    }
}
