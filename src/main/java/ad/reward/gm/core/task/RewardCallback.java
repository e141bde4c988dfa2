package ad.reward.gm.core.task;

/**
 * Hears that the user earned the reward of the shown ad.
 */
public interface RewardCallback {
    /**
     * Called with the reward once it is earned.
     */
    void onReady(Reward reward);
}
