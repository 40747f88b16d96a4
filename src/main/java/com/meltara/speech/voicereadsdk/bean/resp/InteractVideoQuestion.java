package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** A question asked during an interactive video. */
public class InteractVideoQuestion implements Serializable {
    private String question;
    private String questionTips;
    /**
     * InteractVideoQuestionAnswer must stay Serializable, or serializing the question fails on
     * this list.
     */
    private List<InteractVideoQuestionAnswer> answerList;
    /**
     * An int flag rather than a boolean.
     */
    private int answerTipsShow;
    private int questionSuccessJumpSecond;
    /** 1 when the video asks this question. */
    private int hasQuestion;
    /** Second of the video at which the question opens. */
    private int questionShowTime;
    private String questionSuccessTips;
    private String questionFailTips;

    /**
     * Getters only, so the question cannot be changed after parsing.
     */
    public String getQuestion() {
        return question;
    }

    public String getQuestionTips() {
        return questionTips;
    }

    public List<InteractVideoQuestionAnswer> getAnswerList() {
        return answerList;
    }

    public int getAnswerTipsShow() {
        return answerTipsShow;
    }

    public int getQuestionSuccessJumpSecond() {
        return questionSuccessJumpSecond;
    }

    public int getHasQuestion() {
        return hasQuestion;
    }

    public int getQuestionShowTime() {
        return questionShowTime;
    }

    public String getQuestionSuccessTips() {
        return questionSuccessTips;
    }

    public String getQuestionFailTips() {
        return questionFailTips;
    }
}
