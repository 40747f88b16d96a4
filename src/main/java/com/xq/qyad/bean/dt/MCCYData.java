package com.xq.qyad.bean.dt;

import java.util.List;

/** An idiom question (two idioms with gaps, the words to pick) or the reply to an answer. */
public class MCCYData {
    /**
     * One class serves both the question and the answer reply. Fields the reply leaves out keep
     * Java's defaults: 0 for the numbers and null for the texts and lists.
     */
    private int status;
    private String msg;
    private long idiom_id;
    /**
     * cy1 and chu1, and cy2 and chu2, go in pairs, one pair for each idiom of the question.
     */
    private String cy1;
    private String cy2;
    private String chu1;
    private String chu2;
    private String explain1;
    private String explain2;
    /**
     * words and answer_list may be null when the reply has none, so check them before you loop.
     */
    private List<MCCYWords> words;
    private List<String> answer_list;
    private int today_hits;
    private int is_correct;
    private long logid;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public long getIdiom_id() {
        return idiom_id;
    }

    public String getCy1() {
        return cy1;
    }

    public String getCy2() {
        return cy2;
    }

    public String getChu1() {
        return chu1;
    }

    public String getChu2() {
        return chu2;
    }

    public String getExplain1() {
        return explain1;
    }

    public String getExplain2() {
        return explain2;
    }

    public List<MCCYWords> getWords() {
        return words;
    }

    public List<String> getAnswer_list() {
        return answer_list;
    }

    public int getToday_hits() {
        return today_hits;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public long getLogid() {
        return logid;
    }
}
