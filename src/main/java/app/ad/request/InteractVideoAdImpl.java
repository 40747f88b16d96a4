/*
 * Interactive video ad whose show path runs through BaseAd's one-shot showAd with an inner
 * listener. The caller sets an interaction listener for events and, optionally, a reward-info
 * listener. The inner listener reads both fields at each event, so setting them after showing
 * still takes effect. Reward queries go to the reward-info listener or fall back to the default
 * reward. Reward verification is packed into a RewardItem for the interaction listener.
 */
package app.ad.request;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.RewardItem;
import com.meltara.speech.voicereadsdk.entrance.InteractVideoAd;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

public class InteractVideoAdImpl extends BaseAd implements InteractVideoAd {
    public InteractVideoAdInteractionListener listener;
    public GetRewardInfoListener rewardInfoListener;

    public InteractVideoAdImpl(LoadedAd data) {
        super(data);
    }

    @Override
    public void setInteractAdInteractionListener(InteractVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showInteractVideoAd(Activity activity) {
        // Each call builds a new InteractAdListener; only the first call shows, and later ones get
        // error 50006 through it.
        showAd(activity, new InteractAdListener());
    }

    @Override
    public void setRewardInfoListener(GetRewardInfoListener rewardInfoListener) {
        this.rewardInfoListener = rewardInfoListener;
    }

    @Override
    public float getIcpm2() {
        // Reads icpmTwo using the same choice as BaseAd's getters: the single-ad detail first,
        // then the multiple-ad detail.
        return data.singleAdDetail != null ? data.singleAdDetail.icpmTwo : data.multipleAdDetail.getIcpmTwo();
    }

    public class InteractAdListener implements LormeTecListener {

        @Override
        public AdReward getRewardInfo(float icpmOne, AdReward defReward, int adnum, boolean taskComplete) {
            if (rewardInfoListener != null) {
                // The caller's reward-info listener may replace the default reward, and its return
                // value, even null, is passed back unchanged.
                return rewardInfoListener.getRewardInfo(icpmOne, defReward, adnum, taskComplete);
            }
            return defReward;
        }

        @Override
        public void onRewardVerify(String rewardName, float rewardAmount, int adnum, boolean taskComplete) {
            if (listener != null) {
                // The four callback values are bundled in a RewardItem in the order: name, amount,
                // ad count, task-complete flag.
                listener.onRewardVerify(new RewardItem(rewardName, rewardAmount, adnum, taskComplete));
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdError(int errorCode) {
            if (listener != null) {
                listener.onAdError(errorCode);
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    }
}
