/*
 * Resolves ad rewards by id through three levels: the caller's map, then a process-wide static
 * cache, then the ad listener with the reward config as fallback. Results obtained from the
 * listener are written to both maps. The static cache can be refilled from a saved Bundle.
 */
package app.webbridge;

import android.os.Bundle;

import app.ad.request.AdLoader;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.RewardConfig;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

import java.util.HashMap;

public class RewardCache {

    public static HashMap<Float, AdReward> rewardCache = new HashMap<>();

    public static AdReward getReward(HashMap<Float, AdReward> map,
                                     RewardConfig config, float rewardId, int rewardType,
                                     boolean bool) {
        LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
        // A hit in the caller's map wins, and invalid entries fall through to the next level.
        AdReward reward = map.get(rewardId);
        if (isValidReward(reward)) {
            return reward;
        }
        reward = rewardCache.get(rewardId);
        if (isValidReward(reward)) {
            map.put(rewardId, reward);
            return reward;
        }
        if (listener != null) {
            reward = listener.getRewardInfo(rewardId, new AdReward(rewardId), rewardType, bool);
            if (!isValidReward(reward) && config != null) {
                reward = config.getReward(rewardId);
            }
            // The result is cached even when still invalid, but later calls query the listener
            // again because invalid cached entries are skipped.
            rewardCache.put(rewardId, reward);
            map.put(rewardId, reward);
            return reward;
        }
        // Without a listener, a zero reward is returned and nothing is cached.
        return new AdReward(0.0f, "");
    }

    public static void restoreRewards(Bundle bundle) {
        try {
            if (rewardCache == null || rewardCache.isEmpty()) {
                // The cache is replaced only when it is empty, so live entries are kept; any
                // exception leaves the current cache as it is.
                rewardCache = (HashMap<Float, AdReward>) bundle.getSerializable("STATE_REWARD_MAP");
            }
        } catch (Exception e) {
        }
    }

    public static boolean isValidReward(AdReward reward) {
        // NaN and non-positive counts are invalid, e.g. 0 or -1.
        return reward != null && !Float.isNaN(reward.rewardCount) && reward.rewardCount > 0;
    }
}
