package app.scheduling.activity;

/**
 * Hears that a shown reward ad granted its reward.
 */
public interface Callback2 {
    /**
     * Receives what the ad granted; getType names the reward.
     */
    void onReady(Init init);
}
