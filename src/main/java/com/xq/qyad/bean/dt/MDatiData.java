package com.xq.qyad.bean.dt;

/** The current quiz question with the counts of the day. */
public class MDatiData {
    /**
     * status, next, realnum and synum are plain ints. A missing value reads as 0, which can't be
     * told apart from a real 0.
     */
    private int status;
    private int next;
    private int realnum;
    private int synum;
    private MdatiQuesdata quesdata;

    public int getStatus() {
        return status;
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
