package app.ads.internal.common.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor the ad modules send their reports on: one thread, in order.
 */
public final class TaskExecutors {
    /**
     * One worker thread runs reports one at a time in the order they were sent. As a daemon it
     * never keeps the process alive.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ad-reports");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }

    public static Executor getExecutor() {
        return executor;
    }
}
