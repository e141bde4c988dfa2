package launch;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicLong;

import app.core.stats.report.EventTracker;

/**
 * Remembers when the Flutter side last launched something (a page at an index, with its text)
 * and reports the launch; the host reads the time to tell a launch that ended at once.
 */
public final class LaunchTracker {

    /**
     * Static, so every instance shares one time, in wall-clock milliseconds; 0 until the first
     * launch.
     */
    public static final AtomicLong startedAt = new AtomicLong();

    public void launch(Activity activity, int index, String text) {
        // The time is set before the event is reported, so a reader never sees the event without
        // the time.
        startedAt.set(System.currentTimeMillis());
        EventTracker.track("launch", index, text);
    }
}
