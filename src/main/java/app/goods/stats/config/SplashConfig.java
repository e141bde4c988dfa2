package app.goods.stats.config;

import app.sampling.probe.SyncFacade;

/**
 * Splash settings from the remote configuration: how long the loading progress runs.
 */
public final class SplashConfig {
    public static final long DEFAULT_DURATION_MS = 1500L;

    private SplashConfig() {
    }

    public static long duration() {
        long configured = SyncFacade.getLong("splash_duration", DEFAULT_DURATION_MS);
        // A configured value of zero or less falls back to 1500 ms, so the progress always runs.
        return configured > 0 ? configured : DEFAULT_DURATION_MS;
    }
}
