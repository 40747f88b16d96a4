package com.meltara.speech.voicereadsdk.bean;

import java.io.Serializable;

/** Tips shown while the ad's voice plays. */
public class VoicePlayTips implements Serializable {
    private String tips;
    /**
     * Serializable without a serialVersionUID, so a field change breaks older serialized copies.
     */
    private String tipsBold;

    public String getTips() {
        return tips;
    }

    public String getTipsBold() {
        return tipsBold;
    }
}
