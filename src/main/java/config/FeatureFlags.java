package config;

/**
 * How the refund/order web page runs: mode 0 shows the plain page of UrlConfig; any other mode
 * shows the page of AppSettings with the JS bridge (order list, copy, pay).
 */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    /**
     * Always 1, so the bridge page of AppSettings is always the one shown.
     */
    public int getMode() {
        return 1;
    }
}
