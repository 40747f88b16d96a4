package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Texts and timing of the reduce-duration reminder. */
public class ReduceDurationConfig implements Serializable {
    private String remindDialogTitle;
    private String remindDialogTip1;
    private String remindDialogTip2;
    /**
     * A float, so fractional values such as 1.5 survive. It is 0 when absent.
     */
    private float remindDialogShowDuration;

    public String getRemindDialogTitle() {
        return remindDialogTitle;
    }

    public String getRemindDialogTip1() {
        return remindDialogTip1;
    }

    public String getRemindDialogTip2() {
        return remindDialogTip2;
    }

    public float getRemindDialogShowDuration() {
        return remindDialogShowDuration;
    }
}
