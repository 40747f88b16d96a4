package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** The voice introduce of an ad: its audio, length in seconds and timed lines. */
public class AdvertVoiceIntroduce implements Serializable {
    public String voiceId;
    public String audio;
    /**
     * Seconds as a float, so a fractional length survives.
     */
    public float duration;
    public List<AdAppIntroduceInfoList> infoList;
}
