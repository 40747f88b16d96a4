package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Answer of the voice-ad login: token, track id and the day's read counts. */
public class LoginResult implements Serializable {
    private String token;
    private String trackId;
    private boolean newUser;
    private String resourceName;
    private String resourceLogo;
    /**
     * Both counts are 0 when their keys are missing, so an absent limit cannot be told from a
     * limit of zero.
     */
    private int saySuccessMaxNum;
    private int surplusSaySuccessNum;

    public String getToken() {
        return token;
    }

    public String getTrackId() {
        return trackId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceLogo() {
        return resourceLogo;
    }

    public int getSaySuccessMaxNum() {
        return saySuccessMaxNum;
    }

    public int getSurplusSaySuccessNum() {
        return surplusSaySuccessNum;
    }
}
