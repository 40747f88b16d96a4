package com.xq.qyad.bean.dt;

/** Reply to a quiz answer: whether it was right, the right answer and the next question. */
public class MDatiAnsQuestion {
    /**
     * The answer reply also carries the counts and the next question, so no second fetch is
     * needed. Fields left unset read as 0 or null, quesdata included.
     */
    private int status;
    private int is_correct;
    private long logid;
    private String answer_title;
    private String true_answer;
    /**
     * next, realnum and synum mean the same here as in MDatiData.
     */
    private int next;
    private int realnum;
    private int synum;
    private MdatiQuesdata quesdata;

    public int getStatus() {
        return status;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public long getLogid() {
        return logid;
    }

    public String getAnswer_title() {
        return answer_title;
    }

    public String getTrue_answer() {
        return true_answer;
    }

    public int getNext() {
        return next;
    }

    public int getRealnum() {
        return realnum;
    }

    public int getSynum() {
        return synum;
    }

    public MdatiQuesdata getQuesdata() {
        return quesdata;
    }
}
