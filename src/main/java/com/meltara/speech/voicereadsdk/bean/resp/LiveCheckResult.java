package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the live-task check. */
public class LiveCheckResult {
    /**
     * Not Serializable, so it cannot go into an intent extra as it stands. Gson fills it, and a
     * missing key leaves 0 or false.
     */
    private boolean result;
    private int needSecond;
    private int showPopup;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getShowPopup() {
        return showPopup;
    }
}
