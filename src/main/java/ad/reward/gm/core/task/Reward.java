package ad.reward.gm.core.task;

import app.scheduling.activity.Init;

/**
 * The reward a watched reward ad granted.
 */
public interface Reward extends Init {
    /**
     * The kind of reward, redeclared from Init.
     */
    @Override
    String getType();
}
