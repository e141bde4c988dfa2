package app.install.download;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the last progress reported to each download listener, for whoever asks later.
 */
public final class TaskHelper {
    /**
     * Weak keys let a listener be collected once nothing else holds it, and its entry then goes
     * away.
     */
    private static final Map<DownloadListener, Integer> PROGRESS = new WeakHashMap<>();

    private TaskHelper() {
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe.
     */
    public static synchronized void attachListener(DownloadListener listener, int progress) {
        PROGRESS.put(listener, progress);
    }

    /** The last progress reported to the listener, or -1. */
    public static synchronized int progressOf(DownloadListener listener) {
        Integer p = PROGRESS.get(listener);
        return p == null ? -1 : p;
    }
}
