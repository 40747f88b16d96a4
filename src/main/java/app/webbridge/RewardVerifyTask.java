/*
 * Runnable that forwards a reward verification to the AdLoader's ad listener, using the id, count
 * and type captured at construction and adding whether the bridge's current ad detail grants
 * multiple rewards.
 */
package app.webbridge;

import app.ad.request.AdLoader;

import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

import java.util.Objects;

public final class RewardVerifyTask implements Runnable {
    public final SpeechJsBridge bridge;
    public final String rewardId;
    public final float rewardCount;
    public final int rewardType;

    public RewardVerifyTask(SpeechJsBridge speechJsBridge, String str, float f, int i) {
        this.bridge = speechJsBridge;
        this.rewardId = str;
        this.rewardCount = f;
        this.rewardType = i;
    }

    @Override
    public final void run() {
        SpeechJsBridge jsBridge = this.bridge;
        String str = this.rewardId;
        float f = this.rewardCount;
        int i = this.rewardType;
        Objects.requireNonNull(jsBridge);
        // The listener is read at run time, not when the task was built, and nothing happens if
        // none is registered.
        LormeTecListener rewardListener = AdLoader.InstanceHolder.INSTANCE.adListener;
        if (rewardListener != null) {
            rewardListener.onRewardVerify(str, f, i, jsBridge.adDetail.isMultipleReward());
        }
    }
}
