package preload;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One page queued for preloading: its key, its priority (-1 the page shown now, higher later)
 * and whether it has started.
 */
public final class PreloadTask {

    private final String key;
    private final int priority;
    private boolean started;

    public PreloadTask(String key, int priority, boolean started) {
        this.key = key;
        this.priority = priority;
        this.started = started;
    }

    /** Kotlin default-argument form: bit 2 of mask leaves started at false. */
    public PreloadTask(String key, int priority, boolean started, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask stands for the third parameter: when it is set, started was left out and
        // is false. Mask 4 with true gives false; mask 0 with true gives true.
        this(key, priority, (mask & 4) == 0 && started);
    }

    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Package-private, so only PreloadManager marks a task started.
     */
    void setStarted(boolean started) {
        this.started = started;
    }
}
