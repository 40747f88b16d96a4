package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/** Package names the voice-ad API wants checked for being installed. */
public class CheckPackageName {
    private List<String> packageList;

    /**
     * Returns the stored list, not a copy.
     */
    public List<String> getPackageList() {
        return packageList;
    }
}
