package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Texts of the dialog that asks to turn the volume up, and the volume wanted (percent). */
public class VolumeAdjusting implements Serializable {
    private String title;
    private String tip;
    private String btn;
    private String cancelBtn;
    private int clientVolumeRate;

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
