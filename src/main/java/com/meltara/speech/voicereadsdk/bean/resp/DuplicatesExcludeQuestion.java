package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** A question that asks whether the user already has the advertised app. */
public class DuplicatesExcludeQuestion implements Serializable {
    private String question;
    private List<DuplicatesExcludeQuestionAnswers> answers;
    private int closeShowTime;
    private int closeType;
    private boolean tips;

    public String getQuestion() {
        return question;
    }

    public List<DuplicatesExcludeQuestionAnswers> getAnswers() {
        return answers;
    }

    public int getCloseShowTime() {
        return closeShowTime;
    }

    public int getCloseType() {
        return closeType;
    }

    public boolean isTips() {
        return tips;
    }
}
