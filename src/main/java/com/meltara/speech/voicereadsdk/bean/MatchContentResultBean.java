package com.meltara.speech.voicereadsdk.bean;

/** Answer of the read-aloud match: whether the voice matched and the audio to play. */
public class MatchContentResultBean {
    /**
     * A number rather than a boolean, so callers compare it against a value.
     */
    public int isVoiceCorrect;
    public String audio;
}
