package preload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The queue of pages to preload, in priority order; enqueue replaces it (and ends a pause),
 * cancelAll empties it.
 */
public final class PreloadManager {

    private static final List<PreloadTask> QUEUE = new ArrayList<>();

    private PreloadManager() {
    }

    public static synchronized void enqueue(List<PreloadTask> tasks) {
        QUEUE.clear();
        QUEUE.addAll(tasks);
        // Lowest priority first, so the page on screen (-1) leads. The sort is stable, so equal
        // priorities keep their given order.
        Collections.sort(QUEUE, Comparator.comparingInt(PreloadTask::getPriority));
        PreloadController.INSTANCE.resume();
        if (!QUEUE.isEmpty()) {
            // Only the head is marked started; the other tasks keep the flag they came with.
            QUEUE.get(0).setStarted(true);
        }
    }

    public static synchronized void cancelAll() {
        QUEUE.clear();
    }

    /**
     * A copy, so callers can walk it without holding the lock.
     */
    public static synchronized List<PreloadTask> pending() {
        return new ArrayList<>(QUEUE);
    }
}
