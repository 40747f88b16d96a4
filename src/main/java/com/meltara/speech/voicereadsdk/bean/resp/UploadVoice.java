package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the voice upload: the text the server heard. */
public class UploadVoice {
    /**
     * No setter, so an instance made with new returns null here.
     */
    private String voiceContent;

    public String getVoiceContent() {
        return voiceContent;
    }
}
