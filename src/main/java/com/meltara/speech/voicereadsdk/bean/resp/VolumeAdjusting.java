package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Texts of the dialog that asks to turn the volume up, and the volume wanted (percent). */
public class VolumeAdjusting implements Serializable {
    /**
     * Serializable so it can travel in an Intent or Bundle; the fields must stay Strings and ints.
     */
    private String title;
    private String tip;
    private String btn;
    private String cancelBtn;
    private int clientVolumeRate;
    /** 1: ask with the dialog even when the ringer is in normal mode. */
    public int isShow;

    /**
     * The no-argument form leaves the texts null and both rate and isShow at 0.
     */
    public VolumeAdjusting() {
    }

    public VolumeAdjusting(String title, String tip, String btn, String cancelBtn, int clientVolumeRate, int isShow) {
        this.title = title;
        this.tip = tip;
        this.btn = btn;
        this.cancelBtn = cancelBtn;
        this.clientVolumeRate = clientVolumeRate;
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getBtn() {
        return btn;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public int getClientVolumeRate() {
        return clientVolumeRate;
    }
}
