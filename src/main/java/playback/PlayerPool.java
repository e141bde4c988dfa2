package playback;

import java.util.ArrayDeque;

import app.image.core.ContextHolder;
import player.ExtendedPlayer;

/**
 * Lends video players out and takes them back, so views reuse a few players instead of making
 * one each time.
 */
public final class PlayerPool {

    public static final Companion Companion = new Companion();

    /**
     * At most two stopped players are kept; any further player given back is released.
     */
    private static final int MAX_IDLE = 2;

    private final ArrayDeque<ExtendedPlayer> idle = new ArrayDeque<>();

    public static final class Companion {
        private final PlayerPool pool = new PlayerPool();

        private Companion() {
        }

        public PlayerPool getInstance() {
            return pool;
        }
    }

    private PlayerPool() {
    }

    /**
     * Takes the oldest idle player, else builds one on the app context. Lent players are not
     * tracked, so callers must hand them back through release.
     */
    public synchronized ExtendedPlayer obtainPlayer() {
        ExtendedPlayer player = idle.pollFirst();
        return player != null ? player : new ExtendedPlayer.Builder(ContextHolder.getContext()).build();
    }

    /** Stops the player and keeps it for the next view; a player given back twice is kept once. */
    public synchronized void release(ExtendedPlayer player) {
        if (player == null || idle.contains(player)) {
            return;
        }
        player.stop();
        // Clearing the source keeps an idle player from holding the last video.
        player.setMediaSource(null);
        if (idle.size() < MAX_IDLE) {
            idle.addLast(player);
        } else {
            player.release();
        }
    }
}
