package com.xq.qyad.bean.dt;

/** Request of a task's award: by task id and type, or by task id, answer log id and video eCPM. */
public class CTaskRewardLogid {
    private long id;
    private int type;
    private long logid;
    private String ecpm;

    /**
     * logid stays 0 and ecpm null in this form.
     */
    public CTaskRewardLogid(long id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * type stays 0 in this form.
     */
    public CTaskRewardLogid(long id, long logid, String ecpm) {
        this.id = id;
        this.logid = logid;
        this.ecpm = ecpm;
    }
}
