package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** One answer of a DuplicatesExcludeQuestion; key 1 means the user has the app. */
public class DuplicatesExcludeQuestionAnswers implements Serializable {
    /**
     * Must stay Serializable because DuplicatesExcludeQuestion holds a list of these.
     */
    private int key;
    private String text;

    public int getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
