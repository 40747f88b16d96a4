package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One line of the voice introduce: its text and the moment (seconds) it shows. */
public class AdAppIntroduceInfoList implements Serializable {
    public String text;
    /**
     * Seconds held as text, so parse them before comparing with a play position.
     */
    public String timeLine;
    public boolean switchImg;
    public boolean showDuplicatesExcludeQuestion;
}
