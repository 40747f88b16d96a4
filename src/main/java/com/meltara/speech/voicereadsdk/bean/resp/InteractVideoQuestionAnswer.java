package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One answer of an InteractVideoQuestion. */
public class InteractVideoQuestionAnswer implements Serializable {
    private String answer;
    /**
     * Left false when the JSON has no "correct" key, so such an answer reads as wrong.
     */
    private boolean correct;

    public String getAnswer() {
        return answer;
    }

    public boolean isCorrect() {
        return correct;
    }
}
