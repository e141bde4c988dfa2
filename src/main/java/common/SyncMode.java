package common;

/**
 * How the remote config is synced: only when asked, or also on a timer tick.
 */
public enum SyncMode {
    /**
     * Declaration order fixes ordinal(): MANUAL_SYNC is 0, TRY_TICK is 1.
     */
    MANUAL_SYNC,
    TRY_TICK
}
