package com.meltara.speech.voicereadsdk.bean.req;

/** Parameters of the ad detail request. */
public class AdDetailParams {
    public String mediaUserId;
    public String resourceId;
    public String reward;
    public int rewardAmount;
    public String userId;
    public String extra;
    public String logId;
    /**
     * These flags are ints rather than booleans in the request.
     */
    public int hasX5WebView;
    public int enableMultipleReward;
    public int index;

    /**
     * Ten positional arguments, several of them adjacent Strings, so a swapped pair still
     * compiles.
     */
    public AdDetailParams(String mediaUserId, String resourceId, String reward, int rewardAmount, String userId, String extra, String logId, int hasX5WebView, int enableMultipleReward, int index) {
        this.mediaUserId = mediaUserId;
        this.resourceId = resourceId;
        this.reward = reward;
        this.rewardAmount = rewardAmount;
        this.userId = userId;
        this.extra = extra;
        this.logId = logId;
        this.hasX5WebView = hasX5WebView;
        this.enableMultipleReward = enableMultipleReward;
        this.index = index;
    }
}
