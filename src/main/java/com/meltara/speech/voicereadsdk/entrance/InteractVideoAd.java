package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.RewardItem;

/** A loaded interactive video ad. */
public interface InteractVideoAd {
    void setInteractAdInteractionListener(InteractVideoAdInteractionListener listener);

    void showInteractVideoAd(Activity activity);

    /**
     * Names the reward of each price tier, as LormeTecListener.getRewardInfo does.
     */
    void setRewardInfoListener(GetRewardInfoListener rewardInfoListener);

    /** Price of the second reward tier. */
    float getIcpm2();

    /** Events of a shown interactive video ad. */
    interface InteractVideoAdInteractionListener {
        /**
         * A tier's task was verified; rewardItem tells what the app grants.
         */
        void onRewardVerify(RewardItem rewardItem);

        void onAdShow();

        void onAdVideoBarClick();

        void onAdError(int errorCode);

        void onAdClose();

        void onSkippedVideo();

        void onVideoComplete();
    }

    /** Names the reward of a price tier, as LormeTecListener.getRewardInfo. */
    interface GetRewardInfoListener {
        AdReward getRewardInfo(float iCPM, AdReward adReward, int stepNum, boolean isMultipleReward);
    }
}
