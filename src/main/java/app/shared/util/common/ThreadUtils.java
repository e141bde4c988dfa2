/*
 * Pool creation and main-thread dispatch share nothing except one Handler on the main looper, made
 * when the class loads.
 */
package app.shared.util.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Thread helpers: worker pools and posting work back to the main thread. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static ExecutorService newFixedThreadPool(final int threads) {
        // A count of zero or less still gives one thread, e.g. threads = 0 gives max(1, 0) = 1.
        return Executors.newFixedThreadPool(Math.max(1, threads));
    }

    public static void postToMain(final Runnable runnable) {
        // On the main thread the runnable runs at once instead of being queued.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }
}
