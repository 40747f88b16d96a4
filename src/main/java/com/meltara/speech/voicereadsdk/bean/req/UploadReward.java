package com.meltara.speech.voicereadsdk.bean.req;

/** One reward tier as logged to the voice-ad API. */
public class UploadReward {
    public float icpm;
    /**
     * A float, so fractional counts pass through unchanged.
     */
    public float rewardCount;
    public String rewardName;
    public String rewardInfo;

    public UploadReward(float icpm, float rewardCount, String rewardName, String rewardInfo) {
        this.icpm = icpm;
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
        this.rewardInfo = rewardInfo;
    }
}
