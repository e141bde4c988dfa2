package app.scheduling;

import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * Time of the ad loaders, on the elapsed-realtime clock (it does not jump when the wall clock is set).
 */
public final class Clock {
    public static final Clock INSTANCE = new Clock();

    private Clock() {
    }

    /**
     * Counts time spent in deep sleep too, so intervals include device sleep.
     */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // Milliseconds since start (an elapsedRealtime value); 0 when there is no start.
    public long elapsedSince(@Nullable Long start) {
        if (start == null) {
            return 0L;
        }
        // start must come from elapsedRealtime; a currentTimeMillis start would give a large
        // negative result.
        return SystemClock.elapsedRealtime() - start;
    }
}
