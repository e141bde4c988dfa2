/*
 * Builds thread factories that name each thread from a given prefix and a running count, and set
 * each thread's daemon flag.
 */
package common.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories that name their threads.
 */
public final class ThreadFactories {

    private ThreadFactories() {
    }

    public static ThreadFactory newThreadFactory(final String name, final boolean daemon) {
        // Each factory has its own counter, starting at 1. For a prefix of "io", threads are named
        // "io 1", "io 2" and so on.
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + " " + count.incrementAndGet());
            thread.setDaemon(daemon);
            return thread;
        };
    }
}
