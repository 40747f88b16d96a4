package com.meltara.speech.voicereadsdk.bean.resp;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A multiple-reward (CPA) ad as the voice-ad API returns it for advertType 3 with a taskType;
 * handed to its screens in the extra "EXTRA_MULTIPLE_REWARD".
 */
public class MultipleRewardAdResult implements Serializable, IAdData {
    private String adId;
    private String tagId;
    private String adTitle;
    private String iconUrl;
    private String btnText;
    private String tipsThree;
    private String packageName;
    private String downloadUrl;
    /** How often the user has closed this task, how often he may, and the tip once he may not. */
    private int closeTimes;
    private int closeMaxTimes;
    private String closeTips;
    /**
     * An int here, while SingleAdDetailResult holds advertType as a String.
     */
    private int advertType;
    private int taskType;
    private int useWebLanding;
    /**
     * The prices are 0 when their keys are absent.
     */
    private float ecpm;
    private float icpmOne;
    private float icpmTwo;
    private boolean multipleReward;
    private RewardConfig rewardConfig;
    /** The raw JSON of this ad. */
    public String rawData;
    /** Reward for each price tier, filled in by the loader. */
    public HashMap<Float, AdReward> rewardMap;

    public String getAdId() {
        return adId;
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    @Override
    public String getAdName() {
        return adTitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getCloseTimes() {
        return closeTimes;
    }

    public int getCloseMaxTimes() {
        return closeMaxTimes;
    }

    public String getCloseTips() {
        return closeTips;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getTipsThree() {
        return tipsThree;
    }

    public int getAdvertType() {
        return advertType;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getUseWebLanding() {
        return useWebLanding;
    }

    public float getEcpm() {
        return ecpm;
    }

    public float getIcpmOne() {
        return icpmOne;
    }

    public float getIcpmTwo() {
        return icpmTwo;
    }

    public boolean isMultipleReward() {
        return multipleReward;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setRewardMap(HashMap<Float, AdReward> rewardMap) {
        this.rewardMap = rewardMap;
    }
}
