package com.meltara.speech.voicereadsdk.bean;

import java.io.Serializable;

/** Texts of the dialog shown while the app installs. */
public class InstallTips implements Serializable {
    /**
     * Serializable so the tips can go in an intent extra, and every field is a String or int,
     * which keeps that working.
     */
    private String title;
    private String installTip;
    private String installTipPic;
    private String button;
    /**
     * An answer without a wait gives 0.
     */
    private int waitSecond;

    public String getTitle() {
        return title;
    }

    public String getInstallTip() {
        return installTip;
    }

    public String getInstallTipPic() {
        return installTipPic;
    }

    public String getButton() {
        return button;
    }

    public int getWaitSecond() {
        return waitSecond;
    }
}
