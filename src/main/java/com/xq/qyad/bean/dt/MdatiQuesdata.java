package com.xq.qyad.bean.dt;

/** A quiz question with its two answers. */
public class MdatiQuesdata {
    /**
     * itemid names the question that an answer is sent for.
     */
    private long itemid;
    private String question;
    /**
     * ask1 and ask2 are the only two answer choices.
     */
    private String ask1;
    private String ask2;

    public long getItemid() {
        return itemid;
    }

    public String getQuestion() {
        return question;
    }

    public String getAsk1() {
        return ask1;
    }

    public String getAsk2() {
        return ask2;
    }
}
