package com.meltara.speech.voicereadsdk.bean;

import java.io.Serializable;

/** Texts of the dialog shown while a screenshot is checked. */
public class ScreenshotWait implements Serializable {
    /**
     * Serializable without a serialVersionUID, so a field change breaks older serialized copies.
     */
    private String title;
    private String tipsOne;
    private String tipsTwo;

    public String getTitle() {
        return title;
    }

    public String getTipsOne() {
        return tipsOne;
    }

    public String getTipsTwo() {
        return tipsTwo;
    }
}
