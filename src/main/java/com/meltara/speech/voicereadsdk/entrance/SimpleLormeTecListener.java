package com.meltara.speech.voicereadsdk.entrance;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/**
 * LormeTecListener for apps that handle only some of the calls: it keeps the SDK's default reward
 * and lets the other events pass.
 */
public class SimpleLormeTecListener implements LormeTecListener {
    @Override
    public AdReward getRewardInfo(float iCPM, AdReward adReward, int stepNum, boolean isMultipleReward) {
        // Passes the SDK's default through unchanged, null included.
        return adReward;
    }

    /**
     * An app that grants rewards overrides this; by default a verified tier grants nothing.
     */
    @Override
    public void onRewardVerify(String tagId, float iCPM, int stepNum, boolean isMultipleReward) {
        // nothing to grant by default
    }

    @Override
    public void onAdShow() {
        // no reaction by default
    }

    @Override
    public void onAdVideoBarClick() {
        // no reaction by default
    }

    @Override
    public void onAdError(int errorCode) {
        // no reaction by default
    }

    @Override
    public void onAdClose() {
        // no reaction by default
    }

    @Override
    public void onSkippedVideo() {
        // no reaction by default
    }

    @Override
    public void onVideoComplete() {
        // no reaction by default
    }
}
