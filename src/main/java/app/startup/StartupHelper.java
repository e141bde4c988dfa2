package app.startup;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.feature.init.startup.BackgroundExecutor;
import app.core.internal.AppUtils;

/**
 * Runs the app's start-up tasks ({@link BackgroundExecutor#init}) once per process, the first time
 * it is asked (the privacy agreement in App, or the main screen's start); later calls do nothing.
 */
public final class StartupHelper {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    private StartupHelper() {
    }

    public static void start() {
        // compareAndSet lets exactly one caller, on any thread, run init. The flag is set first,
        // so a failing init is not retried.
        if (started.compareAndSet(false, true)) {
            BackgroundExecutor.init(AppUtils.getContext());
        }
    }
}
