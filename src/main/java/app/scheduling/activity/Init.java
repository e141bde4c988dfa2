package app.scheduling.activity;

/**
 * What a shown reward ad granted: the type (name) of the reward.
 */
public interface Init {
    /**
     * The name of the granted reward, as carried by the shown ad.
     */
    String getType();
}
