/*
 * Plain mutable data holder for one reward entry: a tag id, a float iCPM value, a step number and
 * a multiple-reward flag.
 */
package com.meltara.speech.voicereadsdk.bean;

public class RewardItem {

    private int stepNum;
    private String tagId;

    private boolean isMultipleReward;
    /**
     * The field is spelled iCPM, while its getter and setter use Icpm.
     */
    private float iCPM;

    public RewardItem() {
    }

    /**
     * Argument order is tag id, iCPM, step number, flag, unlike the field order.
     */
    public RewardItem(String tagId, float icpm, int stepNum, boolean isMultipleReward) {
        this.tagId = tagId;
        this.iCPM = icpm;
        this.stepNum = stepNum;
        this.isMultipleReward = isMultipleReward;
    }

    public float getIcpm() {
        return iCPM;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getTagId() {
        return tagId;
    }

    public boolean isMultipleReward() {
        return isMultipleReward;
    }

    public void setIcpm(float icpm) {
        this.iCPM = icpm;
    }

    public void setMultipleReward(boolean multipleReward) {
        isMultipleReward = multipleReward;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        // Example output: RewardItem{tagId='a', iCPM=1.5, stepNum=2, isMultipleReward=false}; a
        // null tag id prints as tagId='null'.
        return "RewardItem{" +
                "tagId='" + tagId + '\'' +
                ", iCPM=" + iCPM +
                ", stepNum=" + stepNum +
                ", isMultipleReward=" + isMultipleReward +
                '}';
    }
}
