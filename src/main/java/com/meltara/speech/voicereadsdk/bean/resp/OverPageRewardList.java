package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One reward step shown on the over page. */
public class OverPageRewardList implements Serializable {
    private String message;
    private String button;

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }
}
