package com.meltara.speech.voicereadsdk.bean.resp;

import com.meltara.speech.voicereadsdk.bean.AdReward;

import java.io.Serializable;

/**
 * The server's reward rule, used when the app gives no reward for a price: the reward count is the
 * price (iCPM) times rewardRate, under rewardName.
 */
public class RewardConfig implements Serializable {
    public float rewardRate;
    public String rewardName;

    public boolean isValid() {
        // rewardRate > 0 also rejects negative rates and NaN. An empty name counts as missing.
        return rewardRate > 0 && rewardName != null && !rewardName.isEmpty();
    }

    public AdReward getReward(float icpm) {
        // Does not check isValid itself. The product is not rounded: an iCPM of 2.5 at rate 0.5
        // gives 1.25.
        return new AdReward(icpm * rewardRate, rewardName);
    }
}
