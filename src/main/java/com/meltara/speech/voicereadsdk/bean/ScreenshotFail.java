package com.meltara.speech.voicereadsdk.bean;

import java.io.Serializable;

/** Texts of the dialog shown when a screenshot is rejected. */
public class ScreenshotFail implements Serializable {
    /**
     * There are no setters, so code outside this class cannot change these texts once the object
     * is built.
     */
    private String title;
    private String tipsOne;
    private String tipsTwo;
    /**
     * Label used when no guide is offered. btnWithGuide is the label used when one is.
     */
    private String btn;
    private String btnWithGuide;

    public String getTitle() {
        return title;
    }

    public String getTipsOne() {
        return tipsOne;
    }

    public String getTipsTwo() {
        return tipsTwo;
    }

    public String getBtn() {
        return btn;
    }

    public String getBtnWithGuide() {
        return btnWithGuide;
    }
}
