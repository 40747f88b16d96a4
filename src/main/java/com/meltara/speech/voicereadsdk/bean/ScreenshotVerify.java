package com.meltara.speech.voicereadsdk.bean;

import java.io.Serializable;

/** Answer of the screenshot check; errorType 1 needs no guide. */
public class ScreenshotVerify implements Serializable {
    /**
     * There is no setter, so the value is whatever parsing put in.
     */
    private int errorType;

    public int getErrorType() {
        return errorType;
    }
}
