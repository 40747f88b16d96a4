package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** Selling points of an interactive ad: entry style (pointType 1-4 native, 5 H5), texts and rewards. */
public class SellingPointInfo implements Serializable {
    private int pointType;
    /**
     * Null when absent. By the class rule it applies to pointType 5.
     */
    private String h5Url;
    private String pointIntroduce;
    private String rewardTipImg;
    private String watchTip;
    private String videoLoadingTip;
    private List<String> cards;
    /**
     * Null when the key is absent.
     */
    private List<Reward> rewards;

    public int getPointType() {
        return pointType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getPointIntroduce() {
        return pointIntroduce;
    }

    public String getRewardTipImg() {
        return rewardTipImg;
    }

    public String getWatchTip() {
        return watchTip;
    }

    public String getVideoLoadingTip() {
        return videoLoadingTip;
    }

    public List<String> getCards() {
        return cards;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    /** One reward that the entry page lists. */
    public static class Reward implements Serializable {
        private String rewardName;
        private String rewardIntroduce;

        public String getRewardName() {
            return rewardName;
        }

        public String getRewardIntroduce() {
            return rewardIntroduce;
        }
    }
}
