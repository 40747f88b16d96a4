package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the interact-task check. */
public class InteractCheckResult {
    private boolean advertIsSuccess;
    /**
     * Both counts come as sent. advertIsSuccess is not derived from them here.
     */
    private int needTimes;
    private int userTimes;

    public boolean isAdvertIsSuccess() {
        return advertIsSuccess;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    public int getUserTimes() {
        return userTimes;
    }
}
