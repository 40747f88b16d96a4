package com.meltara.speech.voicereadsdk.entrance;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/** What the app hears while a voice ad is shown, and where it names the reward for a price. */
public interface LormeTecListener {
    /**
     * Asked for the reward of one price tier (iCPM); stepNum is the tier (1 or 2). Return the
     * given default, filled in, or another reward.
     */
    AdReward getRewardInfo(float iCPM, AdReward adReward, int stepNum, boolean isMultipleReward);

    /** A tier's task was verified by the server: the app grants its reward. */
    void onRewardVerify(String tagId, float iCPM, int stepNum, boolean isMultipleReward);

    void onAdShow();

    void onAdVideoBarClick();

    /**
     * errorCode is a VoiceConstant code, such as AD_OVERDUE (50001) when no ad is loaded at show
     * time.
     */
    void onAdError(int errorCode);

    void onAdClose();

    void onSkippedVideo();

    void onVideoComplete();
}
