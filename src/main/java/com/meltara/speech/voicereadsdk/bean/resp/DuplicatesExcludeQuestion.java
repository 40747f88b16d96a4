package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** A question that asks whether the user already has the advertised app. */
public class DuplicatesExcludeQuestion implements Serializable {
    private String question;
    /**
     * DuplicatesExcludeQuestionAnswers must stay Serializable, or serializing the question fails
     * on this list.
     */
    private List<DuplicatesExcludeQuestionAnswers> answers;
    private int closeShowTime;
    private int closeType;
    private boolean tips;
    /** The question is asked on this ad. */
    private boolean show;
    /** 1: the light dialog, else the dark one. */
    private int questionType;
    /** Play position (ms) of a video ad at which the question is asked. */
    private int showDuplicatesExcludeQuestionTime;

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

    public boolean isShow() {
        return show;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getShowDuplicatesExcludeQuestionTime() {
        return showDuplicatesExcludeQuestionTime;
    }
}
