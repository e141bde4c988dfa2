package app.sampling.probe;

/**
 * Start-up report of the probe: asks {@link SyncFacade} to sync, ignoring errors (the splash goes
 * on either way).
 */
public final class Analytics {
    private Analytics() {
    }

    public static void report() {
        SyncFacade.sync(message -> {
        });
    }
}
