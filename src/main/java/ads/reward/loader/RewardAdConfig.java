/*
 * Reads the two rewarded-ad unit ids from one keyed property file and returns them through a
 * singleton.
 */
package ads.reward.loader;

import app.sampling.probe.SyncFacade;

public final class RewardAdConfig {
    public static final RewardAdConfig instance = new RewardAdConfig();

    public static final String configFileName = "free_use_ap.prop";
    public static final String rewardGmIdKey = "rew_free_use_gm_id";
    public static final String rewardAmIdKey = "rew_free_use_am_id";

    public final String getRewardGmId() {
        String g = SyncFacade.impl.getStringKeyed(configFileName, rewardGmIdKey, "");
        // A null from the store becomes an empty string, so this getter never returns null.
        return g == null ? "" : g;
    }

    public final String getRewardAmId() {
        String g = SyncFacade.impl.getStringKeyed(configFileName, rewardAmIdKey, "");
        return g == null ? "" : g;
    }
}
