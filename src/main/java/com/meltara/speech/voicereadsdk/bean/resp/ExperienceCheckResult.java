package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the experience-task check. */
public class ExperienceCheckResult {
    private boolean result;
    /**
     * Only getters, so the check's answer cannot be changed after parsing.
     */
    private int needSecond;
    private int tipsSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getTipsSecond() {
        return tipsSecond;
    }
}
