package com.meltara.speech.voicereadsdk.entrance;

/** Like LormeTecLoadListener, with the prices of both reward tiers. */
public interface LormeTecHybridAppLoadListener {
    /**
     * icpmOne and icpmTwo price the first and second reward tiers; eCPM prices the ad.
     */
    void onAdLoadSuccess(float eCPM, float icpmOne, float icpmTwo, int maxReadNum, int surplusReadNum);

    void onAdLoadError(int errorCode, String errorMsg);
}
