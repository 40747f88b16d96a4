package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the browse-task check. */
public class BrowseCheckResult {
    /**
     * A boolean field starts false and stays false unless parsing sets it.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
