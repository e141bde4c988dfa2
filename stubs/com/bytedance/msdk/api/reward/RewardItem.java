// Stand-in for the GroMore (Pangle mediation) SDK, not served here: the reward a watched video grants.
package com.bytedance.msdk.api.reward;

import java.util.Collections;
import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();

    /**
     * Always verified with a zero amount; the SDK passes on the ad network's own verdict and
     * amount.
     */
    RewardItem VERIFIED = new RewardItem() {
        @Override
        public boolean rewardVerify() {
            return true;
        }

        @Override
        public float getAmount() {
            return 0f;
        }

        @Override
        public String getRewardName() {
            return "";
        }

        @Override
        public Map<String, Object> getCustomData() {
            return Collections.emptyMap();
        }
    };
}
