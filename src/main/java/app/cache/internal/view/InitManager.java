package app.cache.internal.view;

import androidx.annotation.NonNull;

import app.core.internal.context.AppContext;

/**
 * State of the ad SDK start-up that the ad views consult: getCallback() gives the app's facts the
 * SDKs are started with (its name), needsRetry() says whether a start-up is to be retried before
 * ads are shown.
 */
public final class InitManager {
    /**
     * volatile, so a value set on one thread is seen on others without locking.
     */
    private static volatile boolean retry;

    private InitManager() {
    }

    @NonNull
    public static AppContext getCallback() {
        return AppContext.getInstance();
    }

    public static boolean needsRetry() {
        return retry;
    }

    public static void setNeedsRetry(boolean needsRetry) {
        retry = needsRetry;
    }
}
