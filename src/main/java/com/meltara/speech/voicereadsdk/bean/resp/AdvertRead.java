package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/** The read-paper task of an ad: its guide, strategies and texts. */
public class AdvertRead extends JsonParcelable {
    private List<String> autoFinishUrlSchemes;
    /**
     * Modes and flags here are ints, not booleans, so compare them against values.
     */
    private int beginExperienceMode;
    private String copyText;
    private String failStrategyTip;
    private String failStrategyTitle;
    private int isClickShowGuide;
    private int isShowGoReadGuide;
    private int openType;
    private String requireButton;
    private String requireContent;
    private List<String> requireContentHighlights;
    private String requireTitle;
    private String ruleTitle;
    private List<String> rules;
    private List<String> strategies;
    private String strategyButton;
    private String strategyCountDownButton;
    private int strategyCountDownDuration;
    private int strategyScrollTimeInterval;
    private String strategyTip;
    private String strategyTitle;
    private int strategyType;
    private String retentionButton;
    private String retentionTip;
    private List<String> retentionTipHighlights;

    /**
     * List getters return the stored lists, not copies, so changes made by a caller show in this
     * object.
     */
    public List<String> getAutoFinishUrlSchemes() {
        return autoFinishUrlSchemes;
    }

    public int getBeginExperienceMode() {
        return beginExperienceMode;
    }

    public String getCopyText() {
        return copyText;
    }

    public String getFailStrategyTip() {
        return failStrategyTip;
    }

    public String getFailStrategyTitle() {
        return failStrategyTitle;
    }

    public int getIsClickShowGuide() {
        return isClickShowGuide;
    }

    public int getIsShowGoReadGuide() {
        return isShowGoReadGuide;
    }

    public int getOpenType() {
        return openType;
    }

    /**
     * Only the open type and the require, strategy-button and retention texts have setters. All
     * other fields stay as parsed.
     */
    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getRequireButton() {
        return requireButton;
    }

    public void setRequireButton(String requireButton) {
        this.requireButton = requireButton;
    }

    public String getRequireContent() {
        return requireContent;
    }

    public void setRequireContent(String requireContent) {
        this.requireContent = requireContent;
    }

    public List<String> getRequireContentHighlights() {
        return requireContentHighlights;
    }

    public void setRequireContentHighlights(List<String> requireContentHighlights) {
        this.requireContentHighlights = requireContentHighlights;
    }

    public String getRequireTitle() {
        return requireTitle;
    }

    public String getRuleTitle() {
        return ruleTitle;
    }

    public List<String> getRules() {
        return rules;
    }

    public List<String> getStrategies() {
        return strategies;
    }

    public String getStrategyButton() {
        return strategyButton;
    }

    public void setStrategyButton(String strategyButton) {
        this.strategyButton = strategyButton;
    }

    public String getStrategyCountDownButton() {
        return strategyCountDownButton;
    }

    public int getStrategyCountDownDuration() {
        return strategyCountDownDuration;
    }

    public int getStrategyScrollTimeInterval() {
        return strategyScrollTimeInterval;
    }

    public String getStrategyTip() {
        return strategyTip;
    }

    public String getStrategyTitle() {
        return strategyTitle;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public String getRetentionButton() {
        return retentionButton;
    }

    public String getRetentionTip() {
        return retentionTip;
    }

    public List<String> getRetentionTipHighlights() {
        return retentionTipHighlights;
    }

    public void setRetentionButton(String retentionButton) {
        this.retentionButton = retentionButton;
    }

    public void setRetentionTip(String retentionTip) {
        this.retentionTip = retentionTip;
    }

    public void setRetentionTipHighlights(List<String> retentionTipHighlights) {
        this.retentionTipHighlights = retentionTipHighlights;
    }

    /**
     * Android looks up a static CREATOR on the concrete class. Without this field, reading an
     * AdvertRead from a parcel fails.
     */
    public static final Creator<AdvertRead> CREATOR = creator(AdvertRead.class);
}
