package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** A question asked during an interactive video. */
public class InteractVideoQuestion implements Serializable {
    private String question;
    private String questionTips;
    private List<InteractVideoQuestionAnswer> answerList;
    private int answerTipsShow;
    private int questionSuccessJumpSecond;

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
}
