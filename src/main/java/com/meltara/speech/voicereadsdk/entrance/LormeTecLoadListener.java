package com.meltara.speech.voicereadsdk.entrance;

/** Result of loadLormeTec: the ad's eCPM and how many reads the user has today and has left. */
public interface LormeTecLoadListener {
    /**
     * surplusReadNum is what is left today of maxReadNum.
     */
    void onAdLoadSuccess(float eCPM, int maxReadNum, int surplusReadNum);

    void onAdLoadError(int errorCode, String errorMsg);
}
