package analytics.events.remote;

/**
 * Told on the main thread how an event upload ended: sent, or failed with a code (0 no network,
 * 1 request error).
 */
public interface Facing {
    void onSuccess();

    /**
     * Called on the main thread with 0 or 1 as the code.
     */
    void onFail(int code);
}
