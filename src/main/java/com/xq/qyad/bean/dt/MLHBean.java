package com.xq.qyad.bean.dt;

/** Request of the reward for opening an invited app. */
public class MLHBean {
    /**
     * logid is kept as text here, while other replies carry logid as a long.
     */
    private String logid;
    private int tag;

    /**
     * tag goes to the server unchanged.
     */
    public MLHBean(String logid, int tag) {
        this.logid = logid;
        this.tag = tag;
    }
}
