package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Texts of the dialog that asks before leaving a landing. */
public class ClickPageExitAlter implements Serializable {
    /**
     * Getters only, so the dialog texts cannot be changed after parsing.
     */
    private String title;
    private String message;
    private String tip;
    private String button;
    private String giveTip;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTip() {
        return tip;
    }

    public String getButton() {
        return button;
    }

    public String getGiveTip() {
        return giveTip;
    }
}
