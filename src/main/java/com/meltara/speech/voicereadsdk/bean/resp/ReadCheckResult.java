package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/** Answer of the read-paper check. */
public class ReadCheckResult {
    /**
     * Not Serializable, so it cannot go into an intent extra as it stands. Missing ints are 0,
     * booleans false, and strings and lists null.
     */
    private boolean result;
    private int isShowFailureDialog;
    private String requireButton;
    private String requireContent;
    /**
     * Both highlight lists are null when absent, so check them before iterating.
     */
    private List<String> requireContentHighlights;
    private String retentionButton;
    private String retentionTip;
    private List<String> retentionTipHighlights;
    private String strategyButton;
    private int tipsSecond;
    private String toastHighlight;
    private String toastMsg;
    private int totalReadTimes;

    public boolean isResult() {
        return result;
    }

    public int getIsShowFailureDialog() {
        return isShowFailureDialog;
    }

    public String getRequireButton() {
        return requireButton;
    }

    public String getRequireContent() {
        return requireContent;
    }

    public List<String> getRequireContentHighlights() {
        return requireContentHighlights;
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

    public String getStrategyButton() {
        return strategyButton;
    }

    public int getTipsSecond() {
        return tipsSecond;
    }

    public String getToastHighlight() {
        return toastHighlight;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public int getTotalReadTimes() {
        return totalReadTimes;
    }
}
