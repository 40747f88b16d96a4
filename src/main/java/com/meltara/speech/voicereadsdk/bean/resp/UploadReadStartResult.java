package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the read start: how to open the reading page and its url. */
public class UploadReadStartResult {
    /**
     * No setters or constructor, so an instance made with new keeps 0 and null.
     */
    private int openType;
    private String readUrl;

    public int getOpenType() {
        return openType;
    }

    public String getReadUrl() {
        return readUrl;
    }
}
