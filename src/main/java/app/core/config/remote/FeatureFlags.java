package app.core.config.remote;

/**
 * Switches that the app's remote config would turn on. The remote config can't be reached here, so
 * each switch keeps its default.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Whether a refund is asked for on the in-app order page instead of the web page; off by default. */
    public static boolean isRefundInApp() {
        return false;
    }
}
