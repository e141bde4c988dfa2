package app.ads.core.banner.time;

import android.os.SystemClock;

/**
 * Times of the ad loaders, on the elapsed-realtime clock.
 */
public final class Timing {
    public static final Companion Companion = new Companion();

    private Timing() {
    }

    public static final class Companion {
        Companion() {
        }

        // Milliseconds since start, an elapsedRealtime value.
        public long elapsedSince(long start) {
            // start must be an elapsedRealtime value, because a wall-clock start gives a
            // meaningless result. For example, start 5000 read at 7500 gives 2500.
            return SystemClock.elapsedRealtime() - start;
        }
    }
}
