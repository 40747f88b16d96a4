package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One picture or gif (type 2) of the experience guide. */
public class MultipleRewardExperienceGuideMaterial implements Serializable {
    private String materialSrc;
    /**
     * A String, so the gif type is the text "2", not the number 2.
     */
    private String materialType;

    public String getMaterialSrc() {
        return materialSrc;
    }

    public String getMaterialType() {
        return materialType;
    }
}
